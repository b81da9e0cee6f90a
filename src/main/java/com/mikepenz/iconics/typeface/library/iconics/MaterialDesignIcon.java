/*
 * Describes an Iconics icon font. The enum a lists each icon name with its character in the font,
 * and the class supplies the font resource, the name prefix and descriptive metadata. Every icon
 * returns the shared INSTANCE as its typeface. getCharacters, getIcons, getIconCount and getIcon
 * are all built from a.values(), so adding an enum constant is enough to register an icon.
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
 * The app's Material Design Icons icon font for Iconics, under the prefix "mdi": the icons that the app
 * and its served config name. The font file (R.font.materialdesignicon_font_v2_3_54) is a copy of a font the machine
 * has, so each icon shows one of that font's geometric shapes.
 */
public final class MaterialDesignIcon implements ITypeface {
    /**
     * The one instance handed out by every icon's getTypeface.
     */
    public static final MaterialDesignIcon INSTANCE = new MaterialDesignIcon();

    /** The icons, each with its character in the font. */
    public enum a implements IIcon {
        /**
         * Constant names carry the mdi_ prefix, which getName returns as is; their order is the
         * order of getCharacters and getIcons.
         */
        mdi_account('\u25a0'),
        mdi_account_outline('\u25a1'),
        mdi_alert('\u25a2'),
        mdi_arrow_left('\u25a3'),
        mdi_arrow_right('\u25a4'),
        mdi_bell('\u25a5'),
        mdi_calendar('\u25a6'),
        mdi_cart('\u25a7'),
        mdi_cart_outline('\u25a8'),
        mdi_chat('\u25a9'),
        mdi_check('\u25aa'),
        mdi_checkbox_blank_circle_outline('\u25ab'),
        mdi_checkbox_blank_outline('\u25ac'),
        mdi_checkbox_intermediate('\u25ad'),
        mdi_checkbox_marked('\u25ae'),
        mdi_checkbox_marked_circle_outline('\u25af'),
        mdi_chevron_down('\u25b0'),
        mdi_chevron_left('\u25b1'),
        mdi_chevron_right('\u25b2'),
        mdi_close('\u25b3'),
        mdi_close_circle_outline('\u25b4'),
        mdi_cog('\u25b5'),
        mdi_delete('\u25b6'),
        mdi_download('\u25b7'),
        mdi_email('\u25b8'),
        mdi_eye('\u25b9'),
        mdi_file('\u25ba'),
        mdi_filter('\u25bb'),
        mdi_fullscreen('\u25bc'),
        mdi_fullscreen_exit('\u25bd'),
        mdi_heart('\u25be'),
        mdi_heart_outline('\u25bf'),
        mdi_home('\u25c0'),
        mdi_information('\u25c1'),
        mdi_lock('\u25c2'),
        mdi_logout('\u25c3'),
        mdi_magnify('\u25c4'),
        mdi_menu('\u25c5'),
        mdi_message('\u25c6'),
        mdi_minus('\u25c7'),
        mdi_pause('\u25c8'),
        mdi_phone('\u25c9'),
        mdi_play('\u25ca'),
        mdi_plus('\u25cb'),
        mdi_share('\u25cc'),
        mdi_skip_next('\u25cd'),
        mdi_skip_previous('\u25ce'),
        mdi_star('\u25cf'),
        mdi_ticket('\u25d0'),
        mdi_ticket_percent('\u25d1'),
        mdi_wallet('\u25d2'),
        mdi_web('\u25d3');

        final char character;

        a(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            // Example: mdi_home gives "{mdi_home}".
            return "{" + getName() + "}";
        }

        @Override
        public String getName() {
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
        // Delegates to the interface's default implementation, passing this font.
        return ITypeface.DefaultImpls.getRawTypeface(this);
    }

    @Override
    public int getFontRes() {
        // R is resolved in this class's own package, since it is not imported.
        return R.font.materialdesignicon_font_v2_3_54;
    }

    @Override
    public Map<String, Character> getCharacters() {
        // A new LinkedHashMap on each call keeps declaration order, and a caller's changes to it
        // never reach later calls.
        Map<String, Character> characters = new LinkedHashMap<>();
        for (a icon : a.values()) {
            characters.put(icon.name(), icon.character);
        }
        return characters;
    }

    @Override
    public String getMappingPrefix() {
        return "mdi";
    }

    @Override
    public String getFontName() {
        // This getter, getAuthor, getUrl, getDescription and the license getters return fixed
        // descriptive text that nothing else in this class reads.
        return "Material Design Icons";
    }

    @Override
    public String getVersion() {
        // Matches the version suffix in the font resource's name.
        return "2.3.54";
    }

    @Override
    public int getIconCount() {
        // Counted from the enum, so it always equals the size of getCharacters.
        return a.values().length;
    }

    @Override
    public List<String> getIcons() {
        // A fresh list of the constant names, in declaration order.
        return new ArrayList<>(getCharacters().keySet());
    }

    @Override
    public String getAuthor() {
        return "Austin Andrews";
    }

    @Override
    public String getUrl() {
        return "https://materialdesignicons.com";
    }

    @Override
    public String getDescription() {
        return "Material Design icons";
    }

    @Override
    public String getLicense() {
        return "SIL Open Font License";
    }

    @Override
    public String getLicenseUrl() {
        return "https://scripts.sil.org/OFL";
    }

    @Override
    public IIcon getIcon(String key) {
        // valueOf needs the exact constant name, prefix included; an unknown key throws
        // IllegalArgumentException and null throws NullPointerException.
        return a.valueOf(key);
    }
}
