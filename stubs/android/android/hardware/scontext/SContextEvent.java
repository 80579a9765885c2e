// Stand-in for Samsung's device framework (android.hardware.scontext): one event of the device.
package android.hardware.scontext;

public class SContextEvent {
    public final SContext scontext;
    private final SContextAirMotion airMotion;

    public SContextEvent(SContext scontext, SContextAirMotion airMotion) {
        this.scontext = scontext;
        this.airMotion = airMotion;
    }

    public SContextAirMotion getAirMotionContext() {
        return airMotion;
    }
}
