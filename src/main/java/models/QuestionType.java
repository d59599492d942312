/*
 * Kinds of question a QuestionJSON can carry: single, multiple, trick and free.
 */
package models;

public enum QuestionType {

    SINGLE,
    MULTIPLE,
    TRICK,
    FREE
}
