/*
 * Gson-mapped formatting of one text run: bold, underline, color and link, each read from the JSON
 * key of the same name.
 */
package ir.almelix.mpapp.models.postitems.text2subitems;

import com.google.gson.annotations.SerializedName;

public class DeltaAttributes implements java.io.Serializable {
    /**
     * Boxed Boolean rather than boolean, so a key absent from the JSON stays null and can be told
     * apart from false.
     */
    @SerializedName("bold")
    private Boolean bold;
    @SerializedName("color")
    private String color;
    @SerializedName("link")
    private String link;
    @SerializedName("underline")
    private Boolean underline;

    public Boolean getBold() {
        return bold;
    }

    public String getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }

    public Boolean getUnderline() {
        return underline;
    }

    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUnderline(Boolean underline) {
        this.underline = underline;
    }
}
