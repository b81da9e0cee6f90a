/*
 * Binds a list of orders to card items for a RecyclerView, showing each order's date, a title
 * built from its id, and a colored status bubble. The constructor takes the app and text settings
 * out of the root config. onBindViewHolder maps the order's status string to a bubble color and a
 * localized label. Clicks on a card go to an OrderClickListener built with the holder and
 * position. The item callback is stored through setClickCallBack and read back through
 * getItemClickCallBack.
 */
package ir.almelix.mpapp.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemOrderBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {

    private RootConfig rootConfig;
    private AppCompatActivity activity;
    private boolean isDark;
    private AppText appText;
    private AppConfig appConfig;
    private FontHolder fontHolder;
    private List<Order> orders;
    /**
     * Stays null until setClickCallBack is called.
     */
    private OnItemClickListener itemClickCallBack;

    /**
     * Declares no methods; in this adapter it serves only as the type of the stored callback.
     */
    public interface OnItemClickListener {
       
    }


    public OrdersAdapter(List<Order> orders, RootConfig rootConfig, FontHolder fontHolder,AppCompatActivity activity,boolean isDark ) {
        this.orders=orders;
        this.rootConfig=rootConfig;
        // rootConfig must not be null, because both settings objects are read from it once here.
        this.appConfig=rootConfig.getAppConfig();
        this.appText=rootConfig.getAppText();
        this.fontHolder=fontHolder;
        this.activity=activity;
        this.isDark=isDark;

    }


    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOrderBinding itemOrderBinding = ItemOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);



        return new OrderViewHolder(itemOrderBinding);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Order order=orders.get(position);
        holder.binding.date.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(),false));
        holder.binding.status.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(),true));
        holder.binding.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(),true));

        holder.binding.date.setTextColor(AppUtil.getThemedColor(activity,isDark,appConfig.getAppEnvironmentTransparentTextColor(),2));
        holder.binding.status.setTextColor(Color.parseColor("#ffffff"));
        holder.binding.title.setTextColor(AppUtil.getThemedColor(activity,isDark,appConfig.getAppEnvironmentTextColor(),5));
        // The arrow icon and its tint come from the in-list category settings, so every row gets
        // the same arrow.
        holder.binding.arrow.setIcon(AppUtil.getIcon(appConfig.getInlistCategoryArrowIconCode()));
        holder.binding.arrow.setColorFilter(AppUtil.getThemedColor(activity,isDark,appConfig.getInlistCategoryArrowColor(),1), PorterDuff.Mode.SRC_IN);
        // A new rounded drawable per bind for the status bubble, with the card radius in dp
        // converted to pixels; its color is chosen below.
        GradientDrawable bobble=new GradientDrawable();
        bobble.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));


        // Exact, case-sensitive matches on eight known statuses each pick a fixed color and the
        // matching localized label. getStatus() must not be null, since equals is called on it.
        // Any other value, such as "Finished" with a capital or "pending", falls to the last
        // branch.
        if (order.getStatus().equals("working")){
            bobble.setColor(AppUtil.parseColor("#833BFA"));
            holder.binding.status.setText(appText.getOrderWorking());
        }else if(order.getStatus().equals("finished")){
            bobble.setColor(AppUtil.parseColor("#0CAF23"));
            holder.binding.status.setText(appText.getOrderFinished());
        }else if(order.getStatus().equals("waiting")){
            bobble.setColor(AppUtil.parseColor("#D8841A"));
            holder.binding.status.setText(appText.getOrderWaiting());
        }else if(order.getStatus().equals("refunded")){
            bobble.setColor(AppUtil.parseColor("#E02F89"));
            holder.binding.status.setText(appText.getOrderRefunded());
        }else if(order.getStatus().equals("checking")){
            bobble.setColor(AppUtil.parseColor("#6BA91C"));
            holder.binding.status.setText(appText.getOrderChecking());
        }else if(order.getStatus().equals("canceled")){
            bobble.setColor(AppUtil.parseColor("#1CA599"));
            holder.binding.status.setText(appText.getOrderCanceled());
        }else if(order.getStatus().equals("canceled_byuser")){
            bobble.setColor(AppUtil.parseColor("#E26410"));
            holder.binding.status.setText(appText.getOrderCanceledByuser());
        }else if(order.getStatus().equals("return_req_byuser")){
            bobble.setColor(AppUtil.parseColor("#A428B5"));
            holder.binding.status.setText(appText.getOrderReturnReqByuser());
        }else {
            // Unknown statuses use the configured unpaid color and show the raw status string, so
            // an order with status "pending" reads "pending" on that color.
            bobble.setColor(AppUtil.parseColor(appConfig.getAppEnvironmentUnpaidColor()));
            holder.binding.status.setText(order.getStatus());

        }
        holder.binding.status.setBackground(bobble);
        holder.binding.date.setText((AppUtil.formatDate(appConfig,order.getDate())));
        // The title is the localized order label, one space, then the order id passed through
        // formatNumber with the app config.
        holder.binding.title.setText(appText.getOrder()+" "+AppUtil.formatNumber(appConfig,order.getId()));
        holder.binding.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig,activity,isDark,appConfig.getAppEnvironmentBoxesBackgroundColor(),3));

        holder.binding.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));

        // The listener gets the holder and the position at bind time; setOnClickListener replaces
        // the listener from the holder's previous bind.
        holder.binding.card.setOnClickListener(new OrderClickListener(holder,position));



    }

    @Override
    public int getItemCount() {
        // Size of the list held by reference from the constructor.
        return orders.size();
    }

    public void setClickCallBack(OnItemClickListener itemClickCallBack) {
        this.itemClickCallBack =itemClickCallBack;
    }

    public OnItemClickListener getItemClickCallBack() {
        return itemClickCallBack;
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder{
        public final ItemOrderBinding binding;
        /**
         * Reference to the enclosing adapter, so code given only a holder can reach the adapter
         * and its callback.
         */
        public final OrdersAdapter adapter = OrdersAdapter.this;

        public OrderViewHolder(ItemOrderBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
