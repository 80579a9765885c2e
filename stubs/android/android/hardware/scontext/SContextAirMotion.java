// Stand-in for Samsung's device framework (android.hardware.scontext): a hand moved over the phone.
package android.hardware.scontext;

public class SContextAirMotion {
    private final int angle;
    private final int speed;

    public SContextAirMotion(int angle, int speed) {
        this.angle = angle;
        this.speed = speed;
    }

    public int getAngle() {
        return angle;
    }

    public int getSpeed() {
        return speed;
    }
}
