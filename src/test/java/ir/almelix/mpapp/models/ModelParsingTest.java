/*
 * Checks that RootConfig.fromJson and Post.fromJson map the backend's snake_case keys onto the
 * models' getters. That includes nested lists (homepage items, categories, donates) and a nested
 * user object.
 */
package ir.almelix.mpapp.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The models read the backend's snake_case JSON through their own fromJson. */
public class ModelParsingTest {

    @Test
    public void rootConfigFieldsComeFromSnakeCaseKeys() {
        // Each nested array is read into typed items. "price" is sent as a string and read back as
        // the same string.
        RootConfig config = RootConfig.fromJson("{\"force_logout\":1,\"homepage_android\":\"home\","
                + "\"homepage_items\":[{\"id\":7,\"type\":\"text\",\"margin\":4}],"
                + "\"categories\":[{\"id\":3,\"title\":\"News\"}],"
                + "\"donates\":[{\"name\":\"Coffee\",\"price\":\"5000\"}],"
                + "\"user_object\":{\"username\":\"ali\"}}");
        assertEquals(1, config.getForceLogout());
        assertEquals("home", config.getHomepageAndroid());
        assertEquals(7, config.getHomepageItems().get(0).getId());
        assertEquals("text", config.getHomepageItems().get(0).getType());
        assertEquals(4, config.getHomepageItems().get(0).getMargin());
        assertEquals("News", config.getCategories().get(0).getTitle());
        assertEquals("5000", config.getDonates().get(0).getPrice());
        assertEquals("ali", config.getUserObject().getUsername());
    }

    @Test
    public void postFieldsComeFromSnakeCaseKeys() {
        // pp_gallery arrives as a JSON string, not an array, and the getter returns that raw text.
        Post post = Post.fromJson("{\"id\":12,\"title\":\"Hello\",\"type\":\"post\","
                + "\"like_counter\":5,\"is_user_fav\":1,\"pp_gallery\":\"[]\"}");
        assertEquals(12, post.getId());
        assertEquals("Hello", post.getTitle());
        assertEquals("post", post.getType());
        assertEquals(5, post.getLikeCounter());
        assertEquals(1, post.getIsUserFav());
        assertEquals("[]", post.getPpGallery());
    }
}
