/*
 * One class serves two unrelated callback interfaces, and the meaning of target depends on which
 * one is used. As a ListenerSet event, target must be a SimpleBasePlayer.State, passed along with
 * each listener to SimpleBasePlayer.Q. As a window insets listener, target must be a SearchView,
 * and the method returns what SearchView.h yields. Using an instance with the other kind of target
 * throws ClassCastException.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.search.SearchView;

public final class InsetsListener implements OnApplyWindowInsetsListener, ListenerSet.Event {

    public final Object target;

    public InsetsListener(Object target) {
        this.target = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        SimpleBasePlayer.Q((SimpleBasePlayer.State) this.target, listener);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return SearchView.h((SearchView) this.target, view, windowInsetsCompat);
    }
}
