package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's API error answer: its name (the message).
 */
public class DefaultErrorModel {
    private final String name;

    public DefaultErrorModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
