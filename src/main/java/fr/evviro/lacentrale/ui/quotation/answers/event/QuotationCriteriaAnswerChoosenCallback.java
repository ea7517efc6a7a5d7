/*
 * Lets an answer fragment tell its host activity that an answer was chosen.
 */
package fr.evviro.lacentrale.ui.quotation.answers.event;

public interface QuotationCriteriaAnswerChoosenCallback {
    void onAnswerChoosen();
}
