// Stand-in for Samsung's device framework (android.hardware.scontext): what hears context events.
package android.hardware.scontext;

public interface SContextListener {
    void onSContextChanged(SContextEvent event);
}
