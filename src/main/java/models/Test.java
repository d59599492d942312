/*
 * Declares an empty class in the models package, with no fields, constructors or methods.
 */
package models;

public class Test {
}
