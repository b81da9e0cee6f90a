/*
 * Renders a ticket conversation, one card per TicketReply. The reply text and attachment label are
 * filled asynchronously by NativeStringParser.decryptAsync through callbacks that receive only the
 * holder. The date is reformatted for the configured calendar, and the card color and side padding
 * depend on whether the reply is labelled user. The static getters expose the adapter's private
 * context (activity, config, texts, font holder, theme flag, parser and attachment callback) to
 * code that holds only an adapter reference, such as the holder's adapter field.
 */
package ir.almelix.mpapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemTicketReplyBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.TicketReply;
import ir.tapsell.plus.Lr;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.wN;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class TicketRepliesAdapter extends RecyclerView.Adapter<TicketRepliesAdapter.ReplyViewHolder> {
    /**
     * Set through setAttachmentClickCallBack and read through getAttachmentClickCallBack; it is
     * null until set.
     */
    public interface AttachmentClickCallBack {
        void onAttachmentClick(String url);
    }

    private List<TicketReply> ticketReplies;
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final NativeStringParser stringParser;
    private final AppText appText;
    private final AppCompatActivity activity;
    private boolean isDark;
    private AttachmentClickCallBack itemAttachmentClickCallBack;

    public TicketRepliesAdapter(List<TicketReply> ticketReplies, NativeStringParser stringParser, RootConfig rootConfig, FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        this.ticketReplies = ticketReplies;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fontHolder = fontHolder;
        this.stringParser = stringParser;
        this.activity = activity;
        this.isDark = isDark;
    }

    public static AppCompatActivity getActivity(TicketRepliesAdapter adapter) {
        return adapter.activity;
    }

    public static AppConfig getAppConfig(TicketRepliesAdapter adapter) {
        return adapter.appConfig;
    }

    public static AppText getAppText(TicketRepliesAdapter adapter) {
        return adapter.appText;
    }

    public static FontHolder getFontHolder(TicketRepliesAdapter adapter) {
        return adapter.fontHolder;
    }

    public static boolean isDark(TicketRepliesAdapter adapter) {
        return adapter.isDark;
    }

    public static AttachmentClickCallBack getAttachmentClickCallBack(TicketRepliesAdapter adapter) {
        return adapter.itemAttachmentClickCallBack;
    }

    public static NativeStringParser getStringParser(TicketRepliesAdapter adapter) {
        return adapter.stringParser;
    }

    @Override
    public int getItemCount() {
        return ticketReplies.size();
    }

    public void setAttachmentClickCallBack(AttachmentClickCallBack callBack) {
        this.itemAttachmentClickCallBack = callBack;
    }

    /**
     * Builds a 24-hour time with the minutes zero-padded and the hour not padded, e.g. hour 9 and
     * minute 5 give 9:05. Locale.US fixes Western digits whatever the device locale.
     */
    private static String formatTime(Calendar cal) {
        return String.format(Locale.US, "%d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    public final class ReplyViewHolder extends RecyclerView.ViewHolder {
        public final ItemTicketReplyBinding binding;
        public final TicketRepliesAdapter adapter = TicketRepliesAdapter.this;

        public ReplyViewHolder(ItemTicketReplyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    @NonNull
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTicketReplyBinding binding = ItemTicketReplyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReplyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        TicketReply item = ticketReplies.get(position);
        ItemTicketReplyBinding b = holder.binding;

        /*Fonts and Size*/
        b.replyText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        b.replyDate.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

        /*Colors*/
        b.replyText.setTextColor(AppUtil.getTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));
        b.replyDate.setTextColor(AppUtil.getTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));

        /*Content*/
        // The holder remembers its reply, so a decryption that ends after a rebind is dropped.
        b.getRoot().setTag(item);
        // Text from the reply previously bound to this view is cleared first, so an old reply
        // never shows while the new decryption is pending.
        b.replyText.setText("");
        stringParser.decryptAsync(item.getText(), new ReplyTextCallback(holder));

        // The attachment label is cleared the same way; a reply whose attachment is empty or only
        // whitespace gets the label hidden instead of decrypted.
        b.attachmentDl.setText("");
        if (!item.getAttachment().trim().equals("")) {
            stringParser.decryptAsync(item.getAttachment(), new TicketAttachmentCallback(holder));
        } else {
            b.attachmentDl.setVisibility(View.GONE);
        }

        // Falls back to the raw date text when it can't be parsed
        String dateTxt = item.getDate();
        Locale locale = Locale.US;
        // The stored text must match yyyy-MM-dd HH:mm:ss; any other form makes parse throw, and
        // the raw text is kept.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        try {
            Date time = sdf.parse(dateTxt);
            Calendar cal = Calendar.getInstance();
            cal.setTime(time);
            // Only the year, month and day are copied into this GregorianCalendar, which is then
            // passed to Lr.a; the jalali branch reads Lr's fields a, b and c and its c() method.
            GregorianCalendar gregorian = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            Lr lr = new Lr(0);
            lr.a(gregorian);
            // Calendar type and month style are compared after trimming. Values other than jalali,
            // gregorian and hijri fall to the last branch, which prints day/month/year. Every
            // branch appends the clock time from the parsed Gregorian calendar.
            if (appConfig.getAppCalendarType().trim().equals("jalali")) {
                if (appConfig.getAppCalendarShowMonthType().trim().equals("name")) {
                    // The named form prints field c, then the name from c(), then field a; the
                    // numeric form prints a/b/c, the reverse order.
                    String monthName = lr.c();
                    dateTxt = AppUtil.localizeDigits(appConfig,
                            lr.c + " " + monthName + " " + lr.a + " - " + formatTime(cal));
                } else {
                    dateTxt = AppUtil.localizeDigits(appConfig,
                            lr.a + "/" + lr.b + "/" + lr.c + " - " + formatTime(cal));
                }
            } else if (appConfig.getAppCalendarType().trim().equals("gregorian")) {
                if (appConfig.getAppCalendarShowMonthType().trim().equals("name")) {
                    // The month name is formatted with Locale.US, so it is in English before the
                    // digits are localized.
                    String monthName = new SimpleDateFormat("MMMM", locale).format(cal.getTime());
                    dateTxt = AppUtil.localizeDigits(appConfig,
                            cal.get(Calendar.DAY_OF_MONTH) + " " + monthName + " " + cal.get(Calendar.YEAR) + " - "
                            + formatTime(cal));
                } else {
                    // Calendar.MONTH is zero-based, hence the +1: March is stored as 2 and printed
                    // as 3.
                    dateTxt = AppUtil.localizeDigits(appConfig,
                            cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR) + " - "
                            + formatTime(cal));
                }
            } else if (appConfig.getAppCalendarType().trim().equals("hijri")) {
                // The wN instance is set to the parsed instant. The named form asks it for the
                // month name in Arabic ("ar"); the numeric form prints year/month/day, the reverse
                // of the gregorian order.
                wN hijri = new wN();
                hijri.setTime(cal.getTime());
                if (appConfig.getAppCalendarShowMonthType().trim().equals("name")) {
                    String monthName = hijri.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar"));
                    dateTxt = AppUtil.localizeDigits(appConfig,
                            hijri.get(Calendar.DAY_OF_MONTH) + " " + monthName + " " + hijri.get(Calendar.YEAR) + " - "
                            + formatTime(cal));
                } else {
                    dateTxt = AppUtil.localizeDigits(appConfig,
                            hijri.get(Calendar.YEAR) + "/" + (hijri.get(Calendar.MONTH) + 1) + "/" + hijri.get(Calendar.DAY_OF_MONTH) + " - "
                            + formatTime(cal));
                }
            } else {
                dateTxt = AppUtil.localizeDigits(appConfig,
                        cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR) + " - "
                        + formatTime(cal));
            }
        } catch (Exception e) {
        }
        // Set after the try block, so the row always gets a date: either the converted string or
        // the unchanged original.
        b.replyDate.setText(dateTxt);

        /*Background and border Color*/
        if (item.getRuleLabel().trim().equals("user")) {
            b.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAppEnvironmentTicketsUserReplyBoxColor(), 5));
            b.root.setPadding(AppUtil.dpToPx(60), 0, 0, 0);
        } else {
            b.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAppEnvironmentTicketsAdminReplyBoxColor(), 4));
            b.root.setPadding(0, 0, AppUtil.dpToPx(60), 0);
        }

        /*Shape*/
        b.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
    }
}
