package melletra;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved remote: the brand it opens, the name the user gave it, its kind ("IR" or "WIFI"), and
 * the icon and tint colour shown on the home grid.
 */
@Entity
public class Remote {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String brandName;
    private String name;
    private String type;
    private int iconRes;
    private String colorHex;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getIconRes() { return iconRes; }
    public void setIconRes(int iconRes) { this.iconRes = iconRes; }
    public String getColorHex() { return colorHex; }
    public void setColorHex(String colorHex) { this.colorHex = colorHex; }
}
