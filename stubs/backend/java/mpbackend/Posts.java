package mpbackend;

import static mpbackend.Backend.bad;
import static mpbackend.Backend.forbidden;
import static mpbackend.Backend.loginNeeded;
import static mpbackend.Backend.notFound;
import static mpbackend.Backend.num;
import static mpbackend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import mpbackend.Backend.Reply;
import mpbackend.Backend.Request;

/**
 * Posts (products are posts of type "product"), their lists, likes, favourites and comments.
 *
 * <p>Every post answered is decorated for the user the request names: is_user_fav,
 * user_has_bought_this_virtual_product, cart_items_count, comments_count and, for a post that
 * depends on a quiz, is_depended_quiz_passed and depended_quiz_data (see Quizzes). Lists hold
 * published posts only, ordered by order_by (newest, oldest, cheapest, most_expensive,
 * most_liked, most_viewed, title, random; pos otherwise) and cut to limit, with optional offset
 * or page. A list the app shows with a "nothing found" view answers 26404 when empty.
 */
final class Posts {
    final Backend be;

    Posts(Backend be) {
        this.be = be;
        be.handlers.put("Post.get", this::get);
        be.handlers.put("Post.get_list_by_type", this::listByType);
        be.handlers.put("Post.get_list_by_cat", this::listByCategory);
        be.handlers.put("Post.get_list_by_cat_integrated", this::listByCategoryIntegrated);
        be.handlers.put("Post.get_list_by_search_title", this::searchTitle);
        be.handlers.put("Post.get_list_by_search_content", this::searchContent);
        be.handlers.put("Post.get_list_purchased_single_post", this::purchasedSinglePosts);
        be.handlers.put("Post.get_list_purchased_virtual_products", this::purchasedVirtualProducts);
        be.handlers.put("Post.get_list_by_subscribe", this::listBySubscribe);
        be.handlers.put("Post.get_list_by_ids", this::listByIds);
        be.handlers.put("Post.like_a_post", this::like);
        be.handlers.put("Post.remove_like_a_post", this::unlike);
        be.handlers.put("Post.add_post_to_fav", this::addFavorite);
        be.handlers.put("Post.remove_post_from_fav", this::removeFavorite);
        be.handlers.put("Post.get_favs_list", this::favorites);
        be.handlers.put("Comment.get", this::comments);
        be.handlers.put("Comment.write", this::writeComment);
    }

    // ---- single post ----

    /**
     * Post.get {id, user_id, password?}: the post, decorated for the user; its view counter goes
     * up. An unknown or unpublished post is 26404. The app checks a protected post's password on
     * the device against password_protected, which it decrypts and so gets encrypted; a request
     * that does carry "password" is refused (26403) when it is not the post's.
     */
    Reply get(Request request) {
        JsonObject post = post(Backend.toInt(request.trimmed("id")));
        if (post == null || !published(post)) {
            return notFound("This post was not found.");
        }
        String password = str(post, "password_protected");
        if (request.has("password") && !password.isEmpty() && !password.equals(request.trimmed("password"))) {
            return forbidden("The password is wrong.");
        }
        post.addProperty("view_counter", num(post, "view_counter") + 1);
        return Reply.ok(shown(post, be.user(request.trimmed("user_id"))));
    }

    JsonObject post(int id) {
        return be.byId("posts", id);
    }

    static boolean published(JsonObject post) {
        return !post.has("published") || num(post, "published") == 1;
    }

    /** The post as the user sees it. */
    JsonObject shown(JsonObject post, JsonObject user) {
        JsonObject shown = post.deepCopy();
        int id = num(post, "id");
        shown.addProperty("is_user_fav", user != null && favorite(user, id) != null ? 1 : 0);
        shown.addProperty("user_has_bought_this_virtual_product", user != null && be.shop.hasBought(user, post) ? 1 : 0);
        shown.addProperty("cart_items_count", user == null ? 0 : be.shop.cartCount(user));
        shown.addProperty("comments_count", Backend.filter(be.array("comments"),
                c -> num(c, "post_id") == id && num(c, "confirmed") == 1).size());
        be.quizzes.decorateDependency(shown, user);
        // the app decrypts the password it checks on the device
        if (!str(post, "password_protected").isEmpty()) {
            shown.addProperty("password_protected", Backend.encrypt(str(post, "password_protected")));
        }
        return shown;
    }

    JsonArray shown(List<JsonObject> posts, JsonObject user) {
        JsonArray array = new JsonArray();
        for (JsonObject post : posts) {
            array.add(shown(post, user));
        }
        return array;
    }

    // ---- lists ----

    List<JsonObject> publishedPosts(Predicate<JsonObject> test) {
        return Backend.filter(be.array("posts"), p -> published(p) && test.test(p));
    }

    static boolean inCategory(JsonObject post, int categoryId) {
        return num(post, "cat_id") == categoryId || num(post, "cat_id2") == categoryId
                || num(post, "cat_id3") == categoryId;
    }

    /** Sorts by order_by and cuts by limit and offset (or page) as the request asks. */
    static List<JsonObject> ordered(List<JsonObject> posts, Request request) {
        List<JsonObject> list = new ArrayList<>(posts);
        Comparator<JsonObject> byPos = Comparator.comparingInt((JsonObject p) -> num(p, "pos"))
                .thenComparing(Comparator.comparingInt((JsonObject p) -> num(p, "id")).reversed());
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject p) -> str(p, "date"))
                .thenComparingInt(p -> num(p, "id")).reversed();
        String orderBy = request.trimmed("order_by").toLowerCase(Locale.ROOT);
        switch (orderBy) {
            case "newest", "new", "date", "date_desc", "id_desc", "latest" -> list.sort(newest);
            case "oldest", "old", "date_asc", "id_asc" -> list.sort(newest.reversed());
            case "cheapest", "price", "price_asc", "lowest_price" -> list.sort(Comparator.comparingLong(Posts::price));
            case "most_expensive", "expensive", "price_desc", "highest_price" ->
                    list.sort(Comparator.comparingLong(Posts::price).reversed());
            case "most_liked", "likes", "like_counter", "popular" ->
                    list.sort(Comparator.comparingInt((JsonObject p) -> num(p, "like_counter")).reversed());
            case "most_viewed", "views", "view_counter", "most_visited" ->
                    list.sort(Comparator.comparingInt((JsonObject p) -> num(p, "view_counter")).reversed());
            case "title", "title_asc", "alphabet" -> list.sort(Comparator.comparing(p -> str(p, "title")));
            case "random", "rand" -> java.util.Collections.shuffle(list);
            default -> list.sort(byPos);
        }
        return page(list, request);
    }

    /** Cuts the list by limit and offset (or page) as the request asks. */
    static List<JsonObject> page(List<JsonObject> list, Request request) {
        int limit = Backend.toInt(request.trimmed("limit"));
        int offset = Math.max(0, Backend.toInt(request.trimmed("offset")));
        int page = Backend.toInt(request.trimmed("page"));
        if (page > 0 && limit > 0 && offset == 0) {
            offset = (page - 1) * limit;
        }
        int from = Math.min(offset, list.size());
        int to = limit > 0 ? Math.min(list.size(), from + limit) : list.size();
        return list.subList(from, to);
    }

    /** The price a buyer pays: price_off when set, else price. */
    static long price(JsonObject post) {
        long off = Backend.longNum(post, "price_off");
        return off > 0 ? off : Backend.longNum(post, "price");
    }

    /**
     * Post.get_list_by_type {type, limit, order_by}: posts of that type; the "amazing_discount"
     * types list discounted products (…_time_limit: with a deadline still ahead,
     * …_no_time_limit: without one).
     */
    Reply listByType(Request request) {
        String type = request.trimmed("type");
        LocalDateTime now = LocalDateTime.now();
        Predicate<JsonObject> test;
        if (type.startsWith("amazing_discount")) {
            test = p -> {
                int kind = num(p, "pp_is_amazing_discount");
                LocalDateTime deadline = Backend.date(str(p, "pp_amazing_discount_deadline"));
                boolean running = deadline == null || deadline.isAfter(now);
                boolean timed = kind == 2 || deadline != null;
                if (kind <= 0 || !running) {
                    return false;
                }
                if (type.endsWith("_no_time_limit")) {
                    return !timed;
                }
                if (type.endsWith("_time_limit")) {
                    return timed;
                }
                return true;
            };
        } else {
            test = p -> str(p, "type").equals(type) || str(p, "pp_type").equals(type);
        }
        return Reply.ok(shown(ordered(publishedPosts(test), request), be.user(request.trimmed("user_id"))));
    }

    /** Post.get_list_by_cat {cat_id, limit, order_by}: the posts of the category ("0": all posts). */
    Reply listByCategory(Request request) {
        int categoryId = Backend.toInt(request.trimmed("cat_id"));
        List<JsonObject> posts = publishedPosts(p -> categoryId == 0 || inCategory(p, categoryId));
        return Reply.ok(shown(ordered(posts, request), be.user(request.trimmed("user_id"))));
    }

    /**
     * Post.get_list_by_cat_integrated {cat_id, limit, order_by}: the category, its subcategories
     * shown in lists and its posts, as {"category": {...}, "cats": [...], "posts": [...]} (the
     * app's parser of this answer is not among its sources; these are the three parts its
     * ListLoadCallback takes). Posts whose first category is this one come in, and with
     * show_sub_posts 1 also those that name it second or third.
     */
    Reply listByCategoryIntegrated(Request request) {
        int categoryId = Backend.toInt(request.trimmed("cat_id"));
        JsonObject category = category(categoryId);
        if (category == null && categoryId != 0) {
            return notFound("This category was not found.");
        }
        JsonArray subcategories = new JsonArray();
        for (JsonElement element : categories()) {
            JsonObject sub = element.getAsJsonObject();
            boolean child = categoryId == 0 ? num(sub, "parent_id") <= 0 : num(sub, "parent_id") == categoryId;
            if (child && num(sub, "id") != categoryId && (!sub.has("visible_in_list") || num(sub, "visible_in_list") == 1)) {
                subcategories.add(sub);
            }
        }
        boolean subPosts = category != null && num(category, "show_sub_posts") == 1;
        List<JsonObject> posts = publishedPosts(p -> num(p, "cat_id") == categoryId
                || (subPosts && (num(p, "cat_id2") == categoryId || num(p, "cat_id3") == categoryId)));
        JsonObject answer = new JsonObject();
        if (category != null) {
            answer.add("category", category);
        } else {
            JsonObject root = new JsonObject();
            root.addProperty("id", 0);
            answer.add("category", root);
        }
        answer.add("cats", subcategories);
        answer.add("posts", shown(ordered(posts, request), be.user(request.trimmed("user_id"))));
        return Reply.ok(answer);
    }

    JsonArray categories() {
        JsonElement categories = be.state.getAsJsonObject("root_config").get("categories");
        return categories != null && categories.isJsonArray() ? categories.getAsJsonArray() : new JsonArray();
    }

    JsonObject category(int id) {
        return Backend.find(categories(), c -> num(c, "id") == id);
    }

    /**
     * Post.get_list_by_search_title {cat_id, text}: posts whose title holds the text (in the
     * category unless cat_id is 0) and categories whose title holds it, as {"posts": [...],
     * "cats": [...]} (the app's parser of this answer is not among its sources); 26404 when both
     * are empty.
     */
    Reply searchTitle(Request request) {
        String text = request.trimmed("text");
        if (text.length() < 2) {
            return bad("Enter at least 3 characters.");
        }
        int categoryId = Backend.toInt(request.trimmed("cat_id"));
        List<JsonObject> posts = publishedPosts(p -> Backend.contains(str(p, "title"), text)
                && (categoryId <= 0 || inCategory(p, categoryId)));
        JsonArray cats = new JsonArray();
        for (JsonElement element : categories()) {
            if (Backend.contains(str(element.getAsJsonObject(), "title"), text)) {
                cats.add(element);
            }
        }
        if (posts.isEmpty() && cats.size() == 0) {
            return notFound("Nothing was found.");
        }
        JsonObject answer = new JsonObject();
        answer.add("posts", shown(ordered(posts, request), be.user(request.trimmed("user_id"))));
        answer.add("cats", cats);
        return Reply.ok(answer);
    }

    /** Post.get_list_by_search_content {cat_id, text}: posts whose title, summary or content holds the text; 26404 when none. */
    Reply searchContent(Request request) {
        String text = request.trimmed("text");
        if (text.length() < 2) {
            return bad("Enter at least 3 characters.");
        }
        int categoryId = Backend.toInt(request.trimmed("cat_id"));
        List<JsonObject> posts = publishedPosts(p -> (Backend.contains(str(p, "title"), text)
                || Backend.contains(str(p, "summary"), text) || Backend.contains(str(p, "data"), text))
                && (categoryId <= 0 || inCategory(p, categoryId)));
        if (posts.isEmpty()) {
            return notFound("Nothing was found.");
        }
        return Reply.ok(shown(ordered(posts, request), be.user(request.trimmed("user_id"))));
    }

    /** Post.get_list_purchased_single_post {user_id}: the posts the user has a paid "singlepost" purchase of. */
    Reply purchasedSinglePosts(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        List<JsonObject> posts = publishedPosts(p -> be.shop.paidPurchase(user, "singlepost", num(p, "id")) != null);
        return Reply.ok(shown(ordered(posts, request), user));
    }

    /** Post.get_list_purchased_virtual_products {user_id}: the virtual products in the user's paid orders. */
    Reply purchasedVirtualProducts(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        List<JsonObject> posts = publishedPosts(p -> str(p, "pp_type").equals("virtual") && be.shop.hasBought(user, p));
        return Reply.ok(shown(ordered(posts, request), user));
    }

    /**
     * Post.get_list_by_ids {ids, limit, order_by}: the published posts of those ids (a JSON array
     * or a list apart by commas), in the ids' order unless order_by says otherwise.
     */
    Reply listByIds(Request request) {
        List<JsonObject> posts = new ArrayList<>();
        for (String id : Backend.ids(request.param("ids"))) {
            JsonObject post = Backend.isNumber(id) ? post(Integer.parseInt(id.trim())) : null;
            if (post != null && published(post) && !posts.contains(post)) {
                posts.add(post);
            }
        }
        List<JsonObject> list = request.trimmed("order_by").isEmpty() ? page(posts, request) : ordered(posts, request);
        return Reply.ok(shown(list, be.user(request.trimmed("user_id"))));
    }

    /** Post.get_list_by_subscribe {sub_id}: the posts that subscription plan opens. */
    Reply listBySubscribe(Request request) {
        String plan = request.trimmed("sub_id");
        List<JsonObject> posts = publishedPosts(p -> Backend.ids(str(p, "subscribe_ids")).contains(plan));
        return Reply.ok(shown(ordered(posts, request), be.user(request.trimmed("user_id"))));
    }

    // ---- likes ----

    /** Post.like_a_post {id}: one more like ("likes" gets {id, post_id, date}); data is the count. */
    Reply like(Request request) {
        JsonObject post = post(Backend.toInt(request.trimmed("id")));
        if (post == null) {
            return notFound("This post was not found.");
        }
        post.addProperty("like_counter", num(post, "like_counter") + 1);
        JsonObject like = new JsonObject();
        like.addProperty("id", be.nextId("likes"));
        like.addProperty("post_id", num(post, "id"));
        like.addProperty("date", Backend.now());
        be.array("likes").add(like);
        return Reply.done("You liked this post.", String.valueOf(num(post, "like_counter")));
    }

    /** Post.remove_like_a_post {id}: one like fewer, never below 0; data is the count. */
    Reply unlike(Request request) {
        JsonObject post = post(Backend.toInt(request.trimmed("id")));
        if (post == null) {
            return notFound("This post was not found.");
        }
        int id = num(post, "id");
        JsonObject like = Backend.find(be.array("likes"), l -> num(l, "post_id") == id);
        if (like != null) {
            be.array("likes").remove(like);
        }
        post.addProperty("like_counter", Math.max(0, num(post, "like_counter") - 1));
        return Reply.done("Your like was taken back.", String.valueOf(num(post, "like_counter")));
    }

    // ---- favourites ----

    JsonObject favorite(JsonObject user, int postId) {
        int userId = num(user, "id");
        return Backend.find(be.array("favorites"), f -> num(f, "user_id") == userId && num(f, "post_id") == postId);
    }

    /** Post.add_post_to_fav {user_id, post_type, post_id}: adds {id, user_id, post_id, post_type, date} to "favorites". */
    Reply addFavorite(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject post = post(Backend.toInt(request.trimmed("post_id")));
        if (post == null) {
            return notFound("This post was not found.");
        }
        if (favorite(user, num(post, "id")) != null) {
            return Reply.done("This is already in your favourites.", "1");
        }
        JsonObject favorite = new JsonObject();
        favorite.addProperty("id", be.nextId("favorites"));
        favorite.addProperty("user_id", num(user, "id"));
        favorite.addProperty("post_id", num(post, "id"));
        String type = request.trimmed("post_type");
        favorite.addProperty("post_type", type.isEmpty() ? (str(post, "type").equals("product") ? "product" : "post") : type);
        favorite.addProperty("date", Backend.now());
        be.array("favorites").add(favorite);
        return Reply.done("Added to your favourites.", "1");
    }

    /** Post.remove_post_from_fav {user_id, post_type, post_id}: removes the favourite (26404 when there is none). */
    Reply removeFavorite(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject favorite = favorite(user, Backend.toInt(request.trimmed("post_id")));
        if (favorite == null) {
            return notFound("This is not in your favourites.");
        }
        be.array("favorites").remove(favorite);
        return Reply.done("Removed from your favourites.", "0");
    }

    /**
     * Post.get_favs_list {user_id, post_type, order_by}: the user's favourite posts of that type
     * ("" for all), last added first unless order_by says otherwise; 26404 when there are none.
     */
    Reply favorites(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        int userId = num(user, "id");
        String type = request.trimmed("post_type");
        List<JsonObject> favorites = Backend.filter(be.array("favorites"),
                f -> num(f, "user_id") == userId && (type.isEmpty() || str(f, "post_type").equals(type)));
        favorites.sort(Comparator.comparingInt((JsonObject f) -> num(f, "id")).reversed());
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject favorite : favorites) {
            JsonObject post = post(num(favorite, "post_id"));
            if (post != null && published(post)) {
                posts.add(post);
            }
        }
        if (posts.isEmpty()) {
            return notFound("Your favourites list is empty.");
        }
        if (!request.trimmed("order_by").isEmpty()) {
            posts = ordered(posts, request);
        }
        return Reply.ok(shown(posts, user));
    }

    // ---- comments ----

    /** Comment.get {post_id}: the post's confirmed comments, oldest first; 26404 when there are none. */
    Reply comments(Request request) {
        int postId = Backend.toInt(request.trimmed("post_id"));
        if (post(postId) == null) {
            return notFound("This post was not found.");
        }
        List<JsonObject> comments = Backend.filter(be.array("comments"),
                c -> num(c, "post_id") == postId && num(c, "confirmed") == 1);
        if (comments.isEmpty()) {
            return notFound("No comments yet. Be the first to write one.");
        }
        comments.sort(Comparator.comparingInt(c -> num(c, "id")));
        JsonArray answer = new JsonArray();
        comments.forEach(answer::add);
        return Reply.ok(answer);
    }

    /**
     * Comment.write {user_id, show_name, comment (encrypted), post_id, reply_of_comment_id}: adds a comment
     * ({id, post_id, user_id, show_name, comment_text, reply_of_comment_id, confirmed, date}).
     * Guests may write only when app_config comment_allowed_for_guest is "1"; a post with
     * comments 0 takes none; a reply must answer a comment of the same post. It is confirmed at
     * once unless settings.comments_need_approval is 1. The data is the comment's id.
     */
    Reply writeComment(Request request) {
        JsonObject post = post(Backend.toInt(request.trimmed("post_id")));
        if (post == null) {
            return notFound("This post was not found.");
        }
        if (post.has("comments") && num(post, "comments") == 0) {
            return forbidden("Comments are closed for this post.");
        }
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null && !be.appSetting("comment_allowed_for_guest").equals("1")) {
            return loginNeeded();
        }
        // the app sends the comment encrypted
        String text = request.trimmed("comment");
        if (Backend.decrypt(text) != null) {
            text = Backend.decrypt(text).trim();
        }
        if (text.isEmpty()) {
            return bad("Write your comment first.");
        }
        int postId = num(post, "id");
        int replyOf = Backend.toInt(request.trimmed("reply_of_comment_id"));
        if (replyOf != 0 && Backend.find(be.array("comments"), c -> num(c, "id") == replyOf && num(c, "post_id") == postId) == null) {
            return bad("The comment you answer was not found.");
        }
        String showName = request.trimmed("show_name");
        if (showName.isEmpty() && user != null) {
            showName = Backend.showName(user);
        }
        boolean confirmed = be.setting("comments_need_approval", 0) != 1;
        JsonObject comment = new JsonObject();
        comment.addProperty("id", be.nextId("comments"));
        comment.addProperty("post_id", postId);
        comment.addProperty("user_id", user == null ? 0 : num(user, "id"));
        comment.addProperty("show_name", showName.isEmpty() ? "Guest" : showName);
        comment.addProperty("comment_text", text);
        comment.addProperty("reply_of_comment_id", replyOf);
        comment.addProperty("confirmed", confirmed ? 1 : 0);
        comment.addProperty("date", Backend.now());
        be.array("comments").add(comment);
        return Reply.done(confirmed ? "Your comment was posted." : "Your comment will show once it is approved.",
                str(comment, "id"));
    }
}
