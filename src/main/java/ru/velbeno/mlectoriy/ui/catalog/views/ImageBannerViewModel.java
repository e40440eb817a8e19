/*
 * Works out the display flags and height ratios for one banner. The one-argument constructor
 * derives isGone and isClosable from the banner and application preferences, while the
 * three-argument one takes them as given. Both constructors set the ratios, raising both to
 * 0.6666666666666666 for the section position.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.domain.BannerObject;

public class ImageBannerViewModel {

    private BannerObject bannerObject;

    private boolean isGone;
    private boolean isClosable;
    private double imageRate = 0.4444444444444444;
    private double wideImageRate = 0.25;

    public ImageBannerViewModel(BannerObject bannerObject) {
        this.bannerObject = bannerObject;
        setIsGone(bannerObject);
        setIsClosable(bannerObject);
        setRates(bannerObject);
    }

    public ImageBannerViewModel(BannerObject bannerObject, boolean isGone, boolean isClosable) {
        this.bannerObject = bannerObject;
        this.isGone = isGone;
        this.isClosable = isClosable;
        setRates(bannerObject);
    }

    private void setRates(BannerObject bannerObject) {
        // equals is called on the literal, so a null position keeps the defaults. For the section
        // position, a 1000 px width gives a height of 666 in both orientations.
        if (bannerObject != null && "banner_section_position".equals(bannerObject.getPosition())) {
            imageRate = 0.6666666666666666;
            wideImageRate = 0.6666666666666666;
        }
    }

    /**
     * A null banner is gone, a non-closable one is always shown, and a closable one is shown only
     * when preferences say it is due for its position.
     */
    private void setIsGone(BannerObject bannerObject) {
        if (bannerObject == null) {
            isGone = true;
        } else if (!bannerObject.isClosable()) {
            isGone = false;
        } else {
            boolean isItTimeToBeVisible = ((LectoriyApplication) LectoriyApplication.getContext()).getPreferences().shouldBannerBeVisible(bannerObject.getPosition());
            isGone = !isItTimeToBeVisible;
        }
    }

    /**
     * Mirrors the banner's own isClosable flag, and is false for a null banner.
     */
    private void setIsClosable(BannerObject bannerObject) {
        if (bannerObject == null || !bannerObject.isClosable()) {
            isClosable = false;
        } else if (bannerObject.isClosable()) {
            isClosable = true;
        }
    }

    public BannerObject getBannerObject() {
        return bannerObject;
    }


    public boolean isGone() {
        return isGone;
    }

    public boolean isClosable() {
        return isClosable;
    }

    public double getWideImageRate() {
        return wideImageRate;
    }

    public double getImageRate() {
        return imageRate;
    }

}
