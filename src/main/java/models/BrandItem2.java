package models;

/**
 * A most-used brand tile: the brand's name and the tile's colour value (not a resource id).
 */
public class BrandItem2 {
    private final String name;
    private final int color;

    public BrandItem2(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
