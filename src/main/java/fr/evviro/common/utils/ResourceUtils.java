package fr.evviro.common.utils;

import android.content.Context;

/**
 * Looks resources up by name, for names that come from data (raw definition files, icon names).
 */
public class ResourceUtils {

    /**
     * The resource types looked up by name; each holds the type name Resources.getIdentifier
     * expects.
     */
    public enum ResourceType {
        RAW("raw"),
        DRAWABLE("drawable");

        private final String typeName;

        ResourceType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    private ResourceUtils() {
    }

    /**
     * Returns the identifier of the resource of this type and name in the application's package,
     * or 0 when there is none (a null name included).
     */
    public static int getResourceIdentifierByName(Context context, ResourceType type, String name) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type.getTypeName(), context.getPackageName());
    }
}
