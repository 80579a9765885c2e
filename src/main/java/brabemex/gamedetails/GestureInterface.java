/*
 * Declares one callback through which gesture code asks its implementer to close.
 */
package brabemex.gamedetails;

public interface GestureInterface {

    void closeActivity();

}
