package fr.evviro.common.core.announce;

/**
 * What a listing row shows of an announce: its thumbnail, two headline lines and the photo count.
 */
public interface CVehicleAnnounceSummary {

    String getThumbnailUrl();

    String getListingHeadline();

    String getListingSubHeadline();

    int getPhotoCount();
}
