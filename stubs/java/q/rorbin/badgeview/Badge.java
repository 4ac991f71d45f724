// Stand-in for BadgeView's (q.rorbin.badgeview) Badge interface.
package q.rorbin.badgeview;

/** A number badge bound to a view. */
public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    /** A Gravity combination naming the target's corner or edge the badge sits at. */
    Badge setBadgeGravity(int gravity);

    /** Distance from the gravity edges, in dp when isDpValue, else in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
