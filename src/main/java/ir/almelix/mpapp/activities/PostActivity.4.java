package ir.almelix.mpapp.activities;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.AccountVal;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.DateVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.GroupVal;
import ir.almelix.mpapp.models.postitems.HtmlVal;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import ir.almelix.mpapp.models.postitems.ImageQuadVal;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.ImageVal;
import ir.almelix.mpapp.models.postitems.ImageZoomVal;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByIdsVal;
import ir.almelix.mpapp.models.postitems.LinePostByTypeVal;
import ir.almelix.mpapp.models.postitems.MapVal;
import ir.almelix.mpapp.models.postitems.NotifVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import ir.almelix.mpapp.models.postitems.PostSliderVal;
import ir.almelix.mpapp.models.postitems.SpaceVal;
import ir.almelix.mpapp.models.postitems.TableVal;
import ir.almelix.mpapp.models.postitems.Text2Val;
import ir.almelix.mpapp.models.postitems.TextButtonVal;
import ir.almelix.mpapp.models.postitems.TextImageVal;
import ir.almelix.mpapp.models.postitems.TextVal;
import ir.almelix.mpapp.models.postitems.TimerVal;
import ir.almelix.mpapp.models.postitems.TitleVal;
import ir.almelix.mpapp.models.postitems.VideoAparatVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.V1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.cn;
import ir.tapsell.plus.fQ;
import ir.tapsell.plus.fq;
import ir.tapsell.plus.is;
import ir.tapsell.plus.oz;
import ir.tapsell.plus.sz;
import java.util.ArrayList;
import java.util.HashMap;

public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener , BackgroundMusicService.PlaybackListener {
    Context c;
    AppConfig appConfig;
    AppText appTexts;
    boolean isDark;
    cn fontHolder;
    AppCompatActivity activity;
    LayoutInflater inflater;
    OnlineDAO onlineDAO;
    Sy offlineDAO;
    Post post;

    int voice_counter = 0;
    int video_counter = 0;
    PostBuilder postBuilder;
    int post_id;

    String formOrderIdForResubmit = "";
    String formResubmit = "0";

    String text_for_share = "";
    private ArrayList<PostRowModel> findInPageModels = new ArrayList<>();
    boolean isLikedFromStart = false;
    ActivityPostBinding bind;

    /**
     * Shows or hides the likes, views, date and last-update rows of the post header. A post with
     * getHideLikeViewDates() equal to 1 hides all four rows, whatever the config flags say.
     */
    private void LikesViewsDateHandler(){
        if(post.getHideLikeViewDates() ==1){
            bind.likesLayout.setVisibility(View.GONE);
            bind.viewsLayout.setVisibility(View.GONE);
            bind.dateLayout.setVisibility(View.GONE);
            bind.lastUpdateLayout.setVisibility(View.GONE);
        }else{
            //LIKES:
            if(appConfig.getShowLikesOfPost().equals("1")){
                bind.likesLayout.setVisibility(View.VISIBLE);

                bind.viewsIc.setColorFilter(AppUtil.resolveColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                bind.likesTv.setText(AppUtil.formatCounter(appConfig, post.getLikeCounter()));
                V1.b(appConfig,c,isDark,5,bind.likesTv);
                X1.a(appConfig,this.fontHolder,false,bind.likesTv);

                // isLikedFromStart records the liked state when the page opened. The click handler
                // below needs it because post.getLikeCounter() is never updated locally.
                if(offlineDAO.c(post_id)){
                    isLikedFromStart = true;
                    bind.likesIc.setIcon(new fq(activity, MaterialDesignIcon.a.mdi_heart));
                    bind.likesIc.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                }else{
                    isLikedFromStart = false;
                    bind.likesIc.setIcon(new fq(activity, MaterialDesignIcon.a.mdi_heart_outline));
                    bind.likesIc.setColorFilter(AppUtil.resolveColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                }

                // A tap flips the liked state. It changes the icon, adds or removes the local
                // liked_posts row, updates the shown count and sends the matching request. The
                // request callbacks do not change the icon or the count, so the UI flips even if
                // the request fails.
                bind.likesLayout.setOnClickListener(new oz() {
                    @Override
                    public void a() {
                        if(offlineDAO.c(post_id)){
                            bind.likesIc.setIcon(new fq(activity, MaterialDesignIcon.a.mdi_heart_outline));
                            bind.likesIc.setColorFilter(AppUtil.resolveColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                            // If the database is not open, the row is left as is, but the icon and
                            // count still change. The next tap then checks the unchanged row and
                            // takes the same branch again.
                            SQLiteDatabase database = offlineDAO.a.j;
                            if(database.isOpen()){
                                database.delete("liked_posts", "post_id=" + post_id, null);
                            }
                            // The server counter already includes a like that existed on open, so
                            // unliking shows counter-1. Without an earlier like it shows the
                            // counter itself. For example, with a counter of 10 liked on open,
                            // unlike shows 9 and like again shows 10. Not liked on open, like
                            // shows 11 and unlike shows 10.
                            if(isLikedFromStart){
                                bind.likesTv.setText(AppUtil.formatCounter(appConfig,post.getLikeCounter()-1));
                            }else{
                                bind.likesTv.setText(AppUtil.formatCounter(appConfig,post.getLikeCounter()));
                            }
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(post_id));
                            MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.apiKey, "Post", "remove_like_a_post", params);
                            onlineDAO.apiService.sendRequest(requestJson).enqueue(new sz());
                        }else{
                            bind.likesIc.setIcon(new fq(activity, MaterialDesignIcon.a.mdi_heart));
                            bind.likesIc.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                            SQLiteDatabase database = offlineDAO.a.j;
                            if(database.isOpen()){
                                ContentValues values = new ContentValues();
                                values.put("post_id", Integer.valueOf(post_id));
                                database.insert("liked_posts", null, values);
                            }
                            // This mirrors the unlike branch. A like that existed on open is
                            // already counted, so the counter is shown as is. Otherwise the
                            // counter is shown plus one.
                            if(isLikedFromStart){
                                bind.likesTv.setText(AppUtil.formatCounter(appConfig,post.getLikeCounter()));
                            }else{
                                bind.likesTv.setText(AppUtil.formatCounter(appConfig,post.getLikeCounter()+1));
                            }
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(post_id));
                            MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.apiKey, "Post", "like_a_post", params);
                            onlineDAO.apiService.sendRequest(requestJson).enqueue(new fQ());
                        }
                    }
                });
            }else{
                bind.likesLayout.setVisibility(View.GONE);
            }

            //VIEWS:
            if(appConfig.getShowViewsOfPost().equals("1")){
                bind.viewsLayout.setVisibility(View.VISIBLE);

                bind.viewsIc.setIcon(new fq(activity, MaterialDesignIcon.a.mdi_eye));
                bind.viewsIc.setColorFilter(AppUtil.resolveColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                bind.viewsTv.setText(AppUtil.formatCounter(appConfig, post.getViewCounter()));
                V1.b(appConfig,c,isDark,5,bind.viewsTv);
                X1.a(appConfig,this.fontHolder,false,bind.viewsTv);
            }else{
                bind.viewsLayout.setVisibility(View.GONE);
            }

            //SHOW DATE:
            if(appConfig.getShowDateOfPost().equals("1")){
                bind.dateLayout.setVisibility(View.VISIBLE);
                bind.dateTv.setText(AppUtil.formatDate(appConfig, post.getDate()));
                bind.dateIc.setIcon(new fq(activity, MaterialDesignIcon.a.mdi_calendar));
                bind.dateIc.setColorFilter(AppUtil.resolveColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);

                V1.b(appConfig,c,isDark,5,bind.dateTv);
                X1.a(appConfig,this.fontHolder,false,bind.dateTv);
            }else{
                bind.dateLayout.setVisibility(View.GONE);
            }

            //SHOW LAST UPDATE DATE:
            if(appConfig.getShowLastUpdateOfPost().equals("1")){
                // The last-update row is shown only when the date string is longer than 2
                // characters. Shorter values, including empty ones, hide the row.
                if(post.getDateUpdated().length()>2){
                    bind.lastUpdateLayout.setVisibility(View.VISIBLE);
                    bind.lastUpdateTv.setText(AppUtil.formatDate(appConfig, post.getDateUpdated()));
                    bind.lastUpdateTvText.setText(appTexts.getLastUpdateAt());

                    bind.lastUpdateIc.setColorFilter(AppUtil.resolveColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                    V1.b(appConfig,c,isDark,5,bind.lastUpdateTv);
                    V1.b(appConfig,c,isDark,4,bind.lastUpdateTvText);
                    X1.a(appConfig,this.fontHolder,false,bind.lastUpdateTv);
                    X1.a(appConfig,this.fontHolder,false,bind.lastUpdateTvText);
                    X1.a(appConfig,this.fontHolder,false,bind.lastUpdateTvText);
                }else{
                    bind.lastUpdateLayout.setVisibility(View.GONE);
                }
            }else{
                bind.lastUpdateLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * These static access methods let code outside this class call the private step methods with a
     * given activity.
     */
    public static void accessStep0CheckForUnderConstruction(PostActivity activity){
        activity.Step0_CheckForUnderConstruction();
    }

    /**
     * Builds one content block from the JSON entry under key and appends it to linearLayout.
     * Blocks are added in call order. Title, text, text2, table, audio and button rows go into
     * findInPageModels. Only title and text rows add to the share text, one line each.
     */
    private void MajorisContentBuilderBlockJsonRenderer(String key, is jsonObject, LinearLayout linearLayout){
        try{
            View view;
            if(key.equals("title")) {
                PostRowModel postRowModel = postBuilder.makeTitle(TitleVal.fromJson(jsonObject.d(key).toString()));
                view= postRowModel.getView();
                findInPageModels.add(postRowModel);
                // The share text grows by one newline-terminated line per text-like block, in page
                // order.
                text_for_share += postRowModel.getStringData()+"\n";
            } else if(key.equals("text")) {
                PostRowModel postRowModel = postBuilder.makeText(TextVal.fromJson(jsonObject.d(key).toString()));
                view= postRowModel.getView();
                findInPageModels.add(postRowModel);
                text_for_share += postRowModel.getStringData()+"\n";
            } else if(key.equals("text2")) {
                PostRowModel postRowModel = postBuilder.makeText2(Text2Val.fromJson(jsonObject.d(key).toString()));
                view= postRowModel.getView();
                findInPageModels.add(postRowModel);
                text_for_share += postRowModel.getStringData()+"\n";
            } else if(key.equals("image")){
                view= postBuilder.makeImage(ImageVal.fromJson(jsonObject.d(key).toString()));
            } else if(key.equals("image_raw")){
                view= postBuilder.makeImageRaw(ImageVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("space")){
                view= postBuilder.makeSpace(SpaceVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("image_zoom")){
                view= postBuilder.makeImageZoom(ImageZoomVal.fromJson(jsonObject.d(key).toString()));
            }
            else if(key.equals("image_dual")){
                view= postBuilder.makeImageDual(ImageDualVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("image_slider")){
                view= postBuilder.makeImageSlider(ImageSliderVal.fromJson(jsonObject.d(key).toString()));
            }
            else if(key.equals("table")){
                PostRowModel postRowModel = postBuilder.makeTable(TableVal.fromJson(jsonObject.d(key).toString()));
                findInPageModels.add(postRowModel);
                view= postRowModel.getView();
            }
            else if(key.equals("audio")){
                view = inflater.inflate(R.layout.home_item_space, null);
                AudioVal audioVal = AudioVal.fromJson(jsonObject.d(key).toString());
                VoicePlayer mp3Player = new VoicePlayer(activity);

                // voice_counter is the player's index among the audio blocks on this page. It is
                // incremented only after registration, so the first player gets 0.
                InitializeAndSetCallBacksAndAddToListVoicePlayer(mp3Player,audioVal,voice_counter);
                LinearLayout linearLayout1 = new LinearLayout(activity);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                // The margin from the block JSON is resolved against the config defaults. It is
                // then applied as padding on the wrapper, on both sides and at the bottom.
                int verticalM = AppUtil.resolveBottomMargin(audioVal.getMarginBottom(),appConfig.getPostPageItemsVerticalSpacing());
                int horizontalM = AppUtil.resolveSideMargin(audioVal.getMargin(),appConfig.getPostPadding());
                linearLayout1.addView(mp3Player);
                linearLayout1.setPadding(horizontalM,0,horizontalM,verticalM);
                linearLayout.addView(linearLayout1);
                voice_counter++;
                findInPageModels.add(mp3Player.getPostRowModel());
            }
            else if(key.equals("button")){
                PostRowModel postRowModel = postBuilder.makeButton(ButtonVal.fromJson(jsonObject.d(key).toString()));
                findInPageModels.add(postRowModel);
                view= postRowModel.getView();
            }
            else if(key.equals("button_dual")){
                PostRowModel postRowModel = postBuilder.makeButtonDual(ButtonDualVal.fromJson(jsonObject.d(key).toString()));
                findInPageModels.add(postRowModel);
                view= postRowModel.getView();
            }
            else if(key.equals("pollloader")){
                view= postBuilder.makePollLoader(PollLoaderVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("formloader")){
                view= postBuilder.makeFormLoader(FormLoaderVal.fromJson(jsonObject.d(key).toString()),formResubmit,formOrderIdForResubmit);
            } else if(key.equals("video")){
                // video_counter gives each video block a 0-based index in page order, like
                // voice_counter for audio.
                view= VideoViewMaker(VideoVal.fromJson(jsonObject.d(key).toString()),video_counter);
                video_counter++;
            }
            else if(key.equals("notif")){
                view= postBuilder.makeNotif(NotifVal.fromJson(jsonObject.d(key).toString()));
            }
            else if(key.equals("date")){
                view= postBuilder.makeDate(DateVal.fromJson(jsonObject.d(key).toString()));
            }
            else if(key.equals("account")){
                view= postBuilder.makeAccount(AccountVal.fromJson(jsonObject.d(key).toString()));
            }
            else if(key.equals("grid")){
                view= postBuilder.makeGrid(GridVal.fromJson(jsonObject.d(key).toString()));
            }
            else if(key.equals("text_button")) {
                view= postBuilder.makeTextButton(TextButtonVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("line_posts_byids")) {
                view= postBuilder.makeLinePostsByIds(LinePostByIdsVal.fromJson(jsonObject.d(key).toString()));
            } else if(key.equals("line_posts_bycat")) {
                view= postBuilder.makeLinePostsByCat(LinePostByCatVal.fromJson(jsonObject.d(key).toString()));
            } else if(key.equals("line_posts_bytype")) {
                view= postBuilder.makeLinePostsByType(LinePostByTypeVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("line_cats_bycat")) {
                view= postBuilder.makeLineCatsByCat(LineCatsByCatVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("post_slider")) {
                view= postBuilder.makePostSlider(PostSliderVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("image_quad")) {
                view= postBuilder.makeImageQuad(ImageQuadVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("video_aparat")) {
                view= postBuilder.makeVideoAparat(VideoAparatVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("html")) {
                view= postBuilder.makeHtml(HtmlVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("timer")) {
                view= postBuilder.makeTimer(TimerVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("map")) {
                view= postBuilder.makeMap(MapVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("text_image")) {
                view= postBuilder.makeTextImage(TextImageVal.fromJson(jsonObject.d(key).toString()));
            }else if(key.equals("group")) {
                view= GroupMaker(GroupVal.fromJson(jsonObject.d(key).toString()));
            } else {
                view = inflater.inflate(R.layout.post_item_text, null);
                TextView tv = view.findViewById(R.id.text);
                tv.setText("Not Supported Type Key: " + key);
                tv.setTextColor(AppUtil.resolveColor(c,isDark,appConfig.getAppEnvironmentTextColor(),5));
            }
            if(!key.equals("audio")){
                linearLayout.addView(view);
            }
        }catch (Exception ex){
            Log.e("EXXP", ex.getMessage());
            View view = inflater.inflate(R.layout.post_item_text, null);
            TextView tv = view.findViewById(R.id.text);
            tv.setText(key+" Error: Empty Json, please enter data in json");
            V1.b(appConfig,c,isDark,5,tv);
            linearLayout.addView(view);
        }

    }

    public static void accessStep3CheckForNeedOfSubscribes(PostActivity activity){
        activity.Step3_CheckForNeedOfSubscribes();
    }

    public static void accessStep7LoadPostNormallyOrDoIntent(PostActivity activity){
        activity.Step7_LoadPostNormallyOrDoIntent();
    }

    private void OptionsMenuClickHandler(){
        bind.actionbarIcon.setOnClickListener(new oz() {
            @Override
            public void a() {
                MenuDialog();
            }
        });
    }

    public static void accessAutoPlayFirstVideoWithAutoPlayTag(PostActivity activity){
        activity.autoPlayFirstVideoWithAutoPlayTag();
    }

    public static void accessChangePlayPauseIcons(PostActivity activity, int index, boolean playState){
        activity.changePlayPauseIcons(index, playState);
    }

    public static void accessEnterFullscreen(PostActivity activity, StyledPlayerView playerView, LinearLayout layout){
        activity.enterFullscreen(playerView, layout);
    }

    /**
     * This stores this activity in a static field of the receiver. It stays referenced there until
     * it is replaced.
     */
    private void RegisterListeners(){
        MusicNotificationDismissedReceiver.dismissListener = this;
    }

    public static void accessExitFullscreen(PostActivity activity, StyledPlayerView playerView, LinearLayout layout){
        activity.exitFullscreen(playerView, layout);
    }

    /**
     * Hides the likes, comments and password views until later steps decide to show them.
     */
    private void SetDefaultVisibilities(){
        bind.likesLayout.setVisibility(View.GONE);
        bind.commentsLayout.setVisibility(View.GONE);
        bind.passwordView.setVisibility(View.GONE);
    }

} //end of class
