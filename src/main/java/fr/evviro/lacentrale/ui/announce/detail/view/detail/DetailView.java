package fr.evviro.lacentrale.ui.announce.detail.view.detail;

/**
 * Simple interface in order to have a common way to inflate ViewGroup with custom layout.
 */
public interface DetailView {

    /**
     * Binds the stored values to the child views.
     */
    void bindView();
}
