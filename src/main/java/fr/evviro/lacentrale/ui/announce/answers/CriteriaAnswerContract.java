package fr.evviro.lacentrale.ui.announce.answers;

/**
 * Implemented by the activity hosting the answer fragments. The fragments cast their activity to
 * this type and call onChangeAnswer once they have written the answer into the research.
 */
public interface CriteriaAnswerContract {
    void onChangeAnswer();
}
