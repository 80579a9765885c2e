// Stand-in for Samsung's device framework (android.hardware.scontext): the kind of an event.
package android.hardware.scontext;

public class SContext {
    public static final int AIR_MOTION = 7;

    private final int type;

    public SContext(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
