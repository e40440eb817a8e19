/*
 * View-model for a lecture's list of sections. It works out whether to show the list, an empty
 * placeholder and an image banner from three inputs: whether the host wants the panel shown,
 * whether the shared SectionsCoreModel has sections, and the current banner. Two property
 * callbacks registered in the constructor recompute these flags whenever an input changes.
 * setBannerObject rebuilds the banner view-model from those same inputs. A section click goes to
 * the core model first and then to an optional custom listener.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.ui.catalog.views.ImageBannerViewModel;

public class SectionsListViewModel {
    private OnSectionClickListener customOnSectionClickListener;
    public ObservableBoolean isViewVisible = new ObservableBoolean(true);
    public ObservableBoolean isEmptyViewVisible = new ObservableBoolean(false);
    public ObservableBoolean isBannerObjectVisible = new ObservableBoolean(false);
    public ObservableField<View.OnClickListener> onBannerCloseListener = new ObservableField<>();
    /**
     * Starts in the state setBannerObject(null) would produce: no banner, the hidden flag true
     * (the negation of visibility) and not closable. This means imageBannerVM.get() is non-null
     * when the callbacks first read it.
     */
    public ObservableField<ImageBannerViewModel> imageBannerVM =
            new ObservableField<>(new ImageBannerViewModel(null, true, false));
    public SectionsCoreModel sectionsCoreModel;
    public ObservableBoolean isNeedToShow = new ObservableBoolean(true);

    /**
     * Runs the core model's onItemClick before the custom listener, so selection state in the
     * shared core model changes even when no custom listener is set.
     */
    private SectionsListViewModel.OnSectionClickListener onSectionClickListener = new OnSectionClickListener() {
        @Override
        public void onSectionClicked(int sectionOrder) {
            sectionsCoreModel.onItemClick(sectionOrder);
            if (customOnSectionClickListener != null) {
                customOnSectionClickListener.onSectionClicked(sectionOrder);
            }
        }
    };

    public SectionsListViewModel(SectionsCoreModel coreModel) {
        this.sectionsCoreModel = coreModel;

        // Example: shown, no sections, and a closable banner whose preference says hidden gives a
        // hidden list and a visible empty view. The same case with a non-closable banner hides the
        // empty view, because the banner takes its place.
        Observable.OnPropertyChangedCallback visibilityCheckingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // view should be visible if there is something to show
                isViewVisible.set(isNeedToShow.get() &&
                        (sectionsCoreModel.hasSections.get() ));
                isEmptyViewVisible.set(isNeedToShow.get() &&
                        (!sectionsCoreModel.hasSections.get() && !isBannerObjectWannaBeVisible(imageBannerVM.get().getBannerObject())));
            }
        };
        // Re-runs setBannerObject with the current banner so banner visibility follows
        // isNeedToShow and hasSections. It is skipped while no banner has been set. This callback
        // is not registered on imageBannerVM, so the set inside setBannerObject does not re-enter
        // it.
        Observable.OnPropertyChangedCallback bannerVisibilityCheckingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (imageBannerVM.get().getBannerObject() != null) {
                    setBannerObject(imageBannerVM.get().getBannerObject());
                }
            }
        };

        isNeedToShow.addOnPropertyChangedCallback(visibilityCheckingCallback);
        isNeedToShow.addOnPropertyChangedCallback(bannerVisibilityCheckingCallback);
        sectionsCoreModel.hasSections.addOnPropertyChangedCallback(visibilityCheckingCallback);
        sectionsCoreModel.hasSections.addOnPropertyChangedCallback(bannerVisibilityCheckingCallback);
        // Banner changes are watched only by the visibility callback, so the empty view is
        // refreshed without looping back into setBannerObject.
        imageBannerVM.addOnPropertyChangedCallback(visibilityCheckingCallback);
        isBannerObjectVisible.addOnPropertyChangedCallback(visibilityCheckingCallback);
        
        // The close button only clears isBannerObjectVisible. imageBannerVM and stored preferences
        // stay as they were, and the visibility callback then recomputes both flags.
        onBannerCloseListener.set(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBannerObjectVisible.set(false);
            }
        });
    }

    public SectionsListViewModel.OnSectionClickListener getOnSectionClickListener() {
        return onSectionClickListener;
    }

    public void setCustomOnSectionClickListener(SectionsListViewModel.OnSectionClickListener customOnSectionClickListener) {
        this.customOnSectionClickListener = customOnSectionClickListener;
    }

    public void setNeedToShow(boolean isNeededToShow) {
        isNeedToShow.set(isNeededToShow);

    }

    public void setBannerObject(BannerObject value) {
        // Example: shown, no sections and a non-closable banner gives visible=true and
        // closable=false. Once sections exist, both become false. Closable is never true for a
        // hidden banner.
        boolean boIsVisible = isNeedToShow.get() && !sectionsCoreModel.hasSections.get() && isBannerObjectWannaBeVisible(value);
        boolean boIsClosable = boIsVisible && value.isClosable();

        if (boIsVisible != isBannerObjectVisible.get())
            isBannerObjectVisible.set(boIsVisible);
        // A new view-model is set each time, so imageBannerVM observers (the visibility callback
        // and bound views) are notified even when the banner object is the same.
        imageBannerVM.set(new ImageBannerViewModel(value, !boIsVisible, boIsClosable));
    }
    

    private boolean isBannerObjectWannaBeVisible(BannerObject bannerObject) {
        if (bannerObject == null)
            return false; /* we don't exactly know what to show, don't show any */
        if (!bannerObject.isClosable()) /* a banner that can't be closed is always shown */
            return true;

        // A closable banner's visibility comes from application preferences keyed by the banner's
        // position. The application context must be a LectoriyApplication for this cast.
        return ((LectoriyApplication)LectoriyApplication.getContext())
                .getPreferences().shouldBannerBeVisible(bannerObject.getPosition());
    }

    public static interface OnSectionClickListener {
        void onSectionClicked(int sectionOrder);
    }
}
