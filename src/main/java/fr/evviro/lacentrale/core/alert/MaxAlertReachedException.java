/*
 * Checked exception with no fields; only its type carries meaning.
 */
package fr.evviro.lacentrale.core.alert;

public class MaxAlertReachedException extends Exception
{

}
