package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The app's settings in the root config (app_config): colours, texts, switches and limits, each
 * kept as the string the backend sends, under the snake_case key in its annotation.
 */
public class AppConfig {
}
