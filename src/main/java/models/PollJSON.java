/*
 * A poll with an id, a name, timestamps and an ordered list of questions. Two lookups scan that
 * list front to back for a question_id.
 */
package models;

import java.util.Date;
import java.util.List;

public class PollJSON {

	public int poll_id;
	public String name;
	public Date created_at;
	public Date updated_at;
	public List<QuestionJSON> questions;


	public int getPoll_id() {
		return poll_id;
	}

	public void setPoll_id(int id) {
		this.poll_id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<QuestionJSON> getQuestions() {
		return questions;
	}

	public void setQuestions(List<QuestionJSON> questions) {
		this.questions = questions;
	}

	/**
	 * Returns the first question whose id matches, or null when none does; a null questions list
	 * throws NullPointerException.
	 */
	public QuestionJSON getQuestionbyId(int id){

		for(int i=0; i< questions.size(); i++){

			QuestionJSON json = questions.get(i);

			if(json.question_id==id)
				return json;
		}
		return null;
	}
	
	/**
	 * Returns the list position of the first match, or -1: for ids [7, 3, 9] and id 3 it returns
	 * 1.
	 */
	public int indexOfId (int id){
	    for(int i=0; i< questions.size(); i++){

            QuestionJSON auxquestion = questions.get(i);

            if(auxquestion.question_id==id)
                return i;
        }
        return -1;
	}
}
