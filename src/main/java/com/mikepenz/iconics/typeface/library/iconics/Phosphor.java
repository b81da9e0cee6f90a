/*
 * Supplies a second Iconics icon font, with prefix pho. The enum a pairs each icon name with its
 * glyph character, and the class reports the font resource, version and descriptive texts. Each
 * icon's typeface is the shared INSTANCE, and every lookup is derived from a.values(), so the enum
 * alone defines which icons exist.
 */
package com.mikepenz.iconics.typeface.library.iconics;

import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Phosphor icon font for Iconics, under the prefix "pho": the icons that the app
 * and its served config name. The font file (R.font.phosphor_font_v1_4_0) is a copy of a font the machine
 * has, so each icon shows one of that font's geometric shapes.
 */
public final class Phosphor implements ITypeface {
    /**
     * Returned by getTypeface of every icon in a.
     */
    public static final Phosphor INSTANCE = new Phosphor();

    /** The icons, each with its character in the font. */
    public enum a implements IIcon {
        /**
         * Every name starts with pho_, matching getMappingPrefix; declaration order sets the order
         * of getCharacters and getIcons.
         */
        pho_account('\u25a0'),
        pho_account_outline('\u25a1'),
        pho_alert('\u25a2'),
        pho_arrow_left('\u25a3'),
        pho_arrow_right('\u25a4'),
        pho_bell('\u25a5'),
        pho_calendar('\u25a6'),
        pho_cart('\u25a7'),
        pho_cart_outline('\u25a8'),
        pho_chat('\u25a9'),
        pho_check('\u25aa'),
        pho_check_circle_fill('\u25ab'),
        pho_chevron_down('\u25ac'),
        pho_chevron_left('\u25ad'),
        pho_chevron_right('\u25ae'),
        pho_close('\u25af'),
        pho_cog('\u25b0'),
        pho_delete('\u25b1'),
        pho_download('\u25b2'),
        pho_email('\u25b3'),
        pho_eye('\u25b4'),
        pho_file('\u25b5'),
        pho_filter('\u25b6'),
        pho_fullscreen('\u25b7'),
        pho_fullscreen_exit('\u25b8'),
        pho_heart('\u25b9'),
        pho_heart_fill('\u25ba'),
        pho_heart_outline('\u25bb'),
        pho_home('\u25bc'),
        pho_information('\u25bd'),
        pho_lock('\u25be'),
        pho_logout('\u25bf'),
        pho_magnify('\u25c0'),
        pho_menu('\u25c1'),
        pho_message('\u25c2'),
        pho_minus('\u25c3'),
        pho_pause('\u25c4'),
        pho_phone('\u25c5'),
        pho_play('\u25c6'),
        pho_plus('\u25c7'),
        pho_share('\u25c8'),
        pho_skip_next('\u25c9'),
        pho_skip_previous('\u25ca'),
        pho_star('\u25cb'),
        pho_star_fill('\u25cc'),
        pho_ticket('\u25cd'),
        pho_wallet('\u25ce'),
        pho_web('\u25cf');

        final char character;

        a(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            // Example: pho_star becomes "{pho_star}".
            return "{" + getName() + "}";
        }

        @Override
        public String getName() {
            // The full constant name, prefix included.
            return name();
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public ITypeface getTypeface() {
            return INSTANCE;
        }
    }

    @Override
    public Typeface getRawTypeface() {
        // Delegates to the interface's default implementation with this font.
        return ITypeface.DefaultImpls.getRawTypeface(this);
    }

    @Override
    public int getFontRes() {
        // Resolved from R in this same package, as R is not imported.
        return R.font.phosphor_font_v1_4_0;
    }

    @Override
    public Map<String, Character> getCharacters() {
        // Built anew on each call in enum order, so a caller's changes never reach later calls.
        Map<String, Character> characters = new LinkedHashMap<>();
        for (a icon : a.values()) {
            characters.put(icon.name(), icon.character);
        }
        return characters;
    }

    @Override
    public String getMappingPrefix() {
        return "pho";
    }

    @Override
    public String getFontName() {
        // This and the author, url, description and license getters return fixed text that nothing
        // in this class reads.
        return "Phosphor";
    }

    @Override
    public String getVersion() {
        // Agrees with the version suffix of the font resource's name.
        return "1.4.0";
    }

    @Override
    public int getIconCount() {
        // Equals the number of entries in getCharacters, since constant names are unique.
        return a.values().length;
    }

    @Override
    public List<String> getIcons() {
        // A new list of the map's keys, in enum order.
        return new ArrayList<>(getCharacters().keySet());
    }

    @Override
    public String getAuthor() {
        return "Phosphor Icons";
    }

    @Override
    public String getUrl() {
        return "https://phosphoricons.com";
    }

    @Override
    public String getDescription() {
        return "Phosphor icons";
    }

    @Override
    public String getLicense() {
        return "MIT License";
    }

    @Override
    public String getLicenseUrl() {
        return "https://opensource.org/licenses/MIT";
    }

    @Override
    public IIcon getIcon(String key) {
        // Needs the exact name with its pho_ prefix; an unknown key throws
        // IllegalArgumentException and a null one NullPointerException.
        return a.valueOf(key);
    }
}
