package brabemex.gamedetails.interfaces;

/**
 * Interface used to share the gesture controller
 *
 */


public interface GestureInterface {
    /**
     * Invoked by SGestureClass on a type 0 hand event; the implementer decides how to close.
     */
    void closeActivity();
}
