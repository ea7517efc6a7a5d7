/*
 * Declares string keys for Intent extras, such as EXTRA_CATEGORY and ANNOUNCE_ID_EXTRA used by
 * Intents. Each value equals its constant's name. The activity that writes an extra and the one
 * that reads it must use the same key.
 */
package fr.evviro.lacentrale.ui.core.util;

public interface ProtocolConstants {

    String ANNOUNCE_REF_EXTRA = "ANNOUNCE_REF_EXTRA";
    String ANNOUNCE_ID_EXTRA = "ANNOUNCE_ID_EXTRA";
    String EXTRA_SORT_CONFIGURATION = "EXTRA_SORT_CONFIGURATION";
    String EXTRA_ANNOUNCE = "EXTRA_ANNOUNCE";
    String EXTRA_CATEGORY = "EXTRA_CATEGORY";
    String EXTRA_COMMERCIAL_MODEL = "EXTRA_COMMERCIAL_MODEL";
    String EXTRA_RESEARCH_PARAM = "EXTRA_RESEARCH_PARAM";
    String EXTRA_ANNOUNCE_IDS = "EXTRA_ANNOUNCE_IDS";
    String EXTRA_VERSIONS = "EXTRA_VERSIONS";
    String EXTRA_HIDE_ALERT_CREATION = "EXTRA_HIDE_ALERT_CREATION";
    String EXTRA_HIDE_SEARCH_SAVE = "EXTRA_HIDE_SEARCH_SAVE";
    String WITH_PUB = "WITH_PUB";
}
