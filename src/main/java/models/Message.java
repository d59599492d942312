/*
 * An empty class with no fields and no methods, so it carries no data.
 */
package models;

public class Message {
}
