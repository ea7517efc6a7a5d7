/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package fr.evviro.lacentrale.db;

public class EnumTypeAdapter {

}
