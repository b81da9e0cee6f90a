package ir.tapsell.plus;

import java.util.HashMap;

/**
 * The local variables of a StackTraceFrame, by name.
 */
public class Variables extends HashMap<String, Object> {
}
