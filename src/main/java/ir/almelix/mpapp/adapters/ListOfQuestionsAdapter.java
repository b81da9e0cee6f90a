/*
 * Binds quiz questions into a list of rows with a number badge, an optional answered icon and a
 * title. The title is prefixed with attachment labels when the question has an image or a voice
 * clip. The answered icon is shown only when the answers list holds the question's number and
 * dontCheckAnswered is false. Each row's click goes to a QuestionClickListener built from the
 * holder and position, and callers register a QuestionClickCallBack, whose onItemClick takes an
 * int position, through setClickCallBack.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.QuestionListItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.tapsell.plus.FontHolder;

import java.util.List;

@SuppressWarnings("unused")
public class ListOfQuestionsAdapter extends RecyclerView.Adapter<ListOfQuestionsAdapter.QuestionViewHolder> {
    //vars
    private List<QuizQuestionModel> data_list;
    /**
     * May be null, in which case no answered icon is shown for any question.
     */
    private List<QuizKeyModel> answers;
    private Context context;
    private boolean isDark;
    private AppConfig appConfig;
    private AppText appText;
    private FontHolder fontHolder;
    /**
     * When true, answered questions are bound without their answered icon.
     */
    private boolean dontCheckAnswered;

    //constructor
    public ListOfQuestionsAdapter(List<QuizQuestionModel> datalist, List<QuizKeyModel> answers, Context context,
                                  AppText appText, AppConfig appConfig,
                                  FontHolder fontHolder, boolean isDark, boolean dontCheckAnswered)
    {
        this.data_list = datalist;
        this.answers = answers;
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.appText = appText;
        this.fontHolder = fontHolder;
        this.dontCheckAnswered = dontCheckAnswered;
    }

    //total item
    @Override
    public int getItemCount() {
        return data_list.size();
    }

    //OnClick Listener interface and methods
    private QuestionClickCallBack clickCallBack;
    //interface for onclick
    public interface QuestionClickCallBack {
        /**
         * Receives an int position; holders reach this callback through their adapter field.
         */
        void onItemClick(int pos);
    }
    public void setClickCallBack(QuestionClickCallBack callBack){
        //set click method to caller class from adapter binding class using interface
        clickCallBack = callBack;
    }
    public QuestionClickCallBack getClickCallBack() {
        return clickCallBack;
    }


    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        QuestionListItemBinding binding = QuestionListItemBinding.inflate
            (LayoutInflater.from(parent.getContext()), parent, false);
        return new QuestionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ListOfQuestionsAdapter.QuestionViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView's default forwards this to the two-argument onBindViewHolder, so payload
        // updates rebind the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    //my viewHolder
    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        //binding
        public final QuestionListItemBinding binding;
        // the adapter that made this holder, so a click can reach its callback
        public final ListOfQuestionsAdapter adapter = ListOfQuestionsAdapter.this;

        //constructor
        public QuestionViewHolder(@NonNull QuestionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    //viewHolder binding
    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {

        //num
        holder.binding.numCard.setCardBackgroundColor(AppUtil.parseColor(
            appConfig.getQuizQuestionsListNumberBackground()
        ));
        // The badge uses the app-wide card radius, with 10 as the fallback passed to the parser,
        // converted from dp to pixels.
        holder.binding.numCard.setRadius(AppUtil.dpToPx(
           AppUtil.parseIntOrDefault(10, appConfig.getAppEnvironmentCardRadius())
        ));
        // The number uses one style of the environment font (true) and the title the other
        // (false).
        Typeface tf = fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true);
        holder.binding.num.setTypeface(tf);
        holder.binding.num.setTextColor(AppUtil.getThemedColor(context, isDark,
                appConfig.getInlistTitleTextColor(), 5));
        // The question number is shown through AppUtil's number formatter rather than as a raw
        // integer.
        holder.binding.num.setText(
            AppUtil.formatNumber(appConfig, data_list.get(position).getQNum().intValue())
        );

        //divider
        if(appConfig.getQuizQuestionsListDivider().trim().equals("1")) holder.binding.divider.setVisibility(View.VISIBLE);
        else holder.binding.divider.setVisibility(View.GONE);

        //answered
        holder.binding.answeredIcon.setColorFilter(AppUtil.getThemedColor(context, isDark,
                appConfig.getInlistTitleTextColor(), 5), PorterDuff.Mode.SRC_IN);
        // The icon is hidden first, so a recycled holder shows it only when this question passes
        // every check below.
        holder.binding.answeredIcon.setVisibility(View.GONE);
        if(answers != null){
            if(AppUtil.isQuestionAnswered(data_list.get(position).getQNum(), answers)){

                // Answered questions show the icon unless dontCheckAnswered is set.
                if(dontCheckAnswered) {
                    holder.binding.answeredIcon.setVisibility(View.GONE);
                }else{
                    holder.binding.answeredIcon.setVisibility(View.VISIBLE);
                }

            }
        }

        //title
        String attachmentsText = "";
        final String add = " ";
        // For a question with both an image and a voice clip the title becomes the image label, a
        // space, the audio label, a space, then the question text.
        if(!data_list.get(position).getImg().trim().equals("")) attachmentsText = attachmentsText + appText.getImage() + add;
        if(!data_list.get(position).getVoice().trim().equals("")) attachmentsText =  attachmentsText + appText.getAudio() + add;
        final String finalText = attachmentsText + data_list.get(position).getQuestion();
        holder.binding.title.setText(finalText);

        holder.binding.title.setTextColor(AppUtil.getThemedColor(context, isDark,
                appConfig.getInlistTitleTextColor(), 5));
        // The title uses the false style of the environment font, unlike the number badge.
        holder.binding.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

        //binds click
        holder.binding.root.setOnClickListener(new QuestionClickListener(holder, position));

    }

}
