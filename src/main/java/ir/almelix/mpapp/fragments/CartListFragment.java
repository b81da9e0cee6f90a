/*
 * Supplies the cart list screen as a fragment whose view is built by a
 * FragmentCartListBindingHolder. The holder is given the fragment, inflater and container, then
 * started, and the root of its binding becomes the fragment's view.
 */
package ir.almelix.mpapp.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.dataproviders.CartListResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.cart.CartShippingFragment;
import ir.almelix.mpapp.fragments.cart.CartVerifyFragment;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.VariableDetailListItem;
import ir.almelix.mpapp.models.VariableMapItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.CurrencySymbolStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;

import java.util.HashMap;
import java.util.List;

public class CartListFragment extends Fragment {
    /**
     * Holds the holder for the fragment's current view; it is replaced each time Android calls
     * onCreateView again.
     */
    FragmentCartListBindingHolder holder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing this lets the holder reach the fragment, while inflater and container let it
        // inflate the layout against the parent Android supplies.
        holder = new FragmentCartListBindingHolder(this, inflater, container);
        // start runs before the root is returned, so its work is done before the view is attached.
        holder.start();
        // The holder's bind must be set by this point, or this dereference fails.
        return holder.bind.getRoot();
    }
}
