package host;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting: Robolectric's own ViewAnimator shadow keeps the shown child in a field of its own,
 * which the framework's ViewSwitcher.getNextView does not read, so a TextSwitcher (the home page's
 * notice ticker) would bind each notice to the hidden view. This shadow implements nothing, so the
 * framework's real ViewAnimator code runs (robolectric.properties names it).
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
