/*
 * One answer option of a question: option id, owning question id, optional sort order and display
 * name, with accessors for the id and the name.
 */
package models;

public class AnswerJson {

	private  int question_option_id;
	public int question_id;

	/**
	 * Boxed Integer, so it can be null when no order is given.
	 */
	public Integer sorting_order;

	public int getQuestion_option_id() {
		return question_option_id;
	}

	public void setQuestion_option_id(int id_answer) {
		this.question_option_id = id_answer;
	}

	public String getName() {
		return name;
	}

	public void setName(String name_answer) {
		this.name = name_answer;
	}

	private  String name;

}
