package ir.almelix.mpapp.libraries;

/**
 * The app's text codec for what it stores and sends of the user's own text.
 */
public class StringParser {
}
