package model;

/**
 * One language of the picker: its name, its code (e.g. "fr") and its flag drawable.
 */
public class LanguageModel {
    private final String name;
    private final String code;
    private final int flag;

    public LanguageModel(String name, String code, int flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }
}
