/*
 * Immutable snapshot: every field is final and set once by the constructor, so later edits to the
 * form's inputs cannot change what the save answer copies into the cached user.
 */
package ir.almelix.mpapp.activities;

/**
 * The values of the edit-profile form at the moment the user pressed save, kept with the screen
 * they came from, so the answer to the save can copy exactly these values into the cached user.
 */
public final class ProfileForm {
    /**
     * The screen the values were read from, so the save callback can reach it when the answer
     * arrives.
     */
    public final EditProfileActivity owner;
    public final String name;
    public final String province;
    public final String city;
    public final String address;
    public final String postalCode;
    public final String melliCode;
    public final String creditCardNumber;

    public ProfileForm(EditProfileActivity owner, String name, String province, String city, String address,
            String postalCode, String melliCode, String creditCardNumber) {
        this.owner = owner;
        this.name = name;
        this.province = province;
        this.city = city;
        this.address = address;
        this.postalCode = postalCode;
        this.melliCode = melliCode;
        this.creditCardNumber = creditCardNumber;
    }
}
