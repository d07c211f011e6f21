// Stand-in for badgeview's q.rorbin.badgeview.Badge (no registry serves it): a count bubble bound
// over a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge bindTarget(View view);

    void hide(boolean animate);
}
