/*
 * Holds the store names as constant fields. a is this build's target and equals b, so comparing a
 * with b is true and comparing it with c, d or e is false.
 */
package ir.tapsell.plus;

/**
 * The app stores a build can be published in, and the one this build is for (a): the screens pick
 * the served settings of that store (update, rating, more apps, purchase kind) by comparing a with
 * the others.
 */
public final class nO {
    public final String a = "bazaar";
    public final String b = "bazaar";
    public final String c = "myket";
    public final String d = "googleplay";
    public final String e = "private";
}
