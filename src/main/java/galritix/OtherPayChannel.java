package galritix;

/**
 * A further pay channel offered on the consume screen: its pay type, the name on its button, and
 * the activity that takes the signed order.
 */
public class OtherPayChannel {
    private final String type;
    private final String name;
    private final String packageName;
    private final String className;

    /**
     * All four fields are fixed at construction and none is checked, so a null field prints as
     * "null" in toString.
     */
    public OtherPayChannel(String type, String name, String packageName, String className) {
        this.type = type;
        this.name = name;
        this.packageName = packageName;
        this.className = className;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public String toString() {
        // Shows the activity as package/class, the same form a ComponentName flattens to.
        return "OtherPayChannel [type=" + type + ", name=" + name + ", activity=" + packageName + "/" + className + "]";
    }
}
