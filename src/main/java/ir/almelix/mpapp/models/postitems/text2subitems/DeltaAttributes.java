package ir.almelix.mpapp.models.postitems.text2subitems;

import ir.tapsell.plus.fG;

/**
 * Formatting of one Quill delta run. Each field is a nullable Boolean or String, so an attribute
 * absent from the JSON stays null rather than false or empty.
 */
public class DeltaAttributes implements java.io.Serializable {
    @fG("bold")
    private Boolean bold;
    @fG("color")
    private String color;
    @fG("link")
    private String link;
    @fG("underline")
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
