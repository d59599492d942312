/*
 * A poll question holding an id, a sort order, a duration, a name, a QuestionType and its answer
 * options. Helpers turn the options into display strings and find an option by its name.
 */
package models;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class QuestionJSON {

	public int question_id;
    public int sorting_order;
    public int duration;
    public String name;
	public QuestionType type;
	public List<AnswerJson> question_options;

	/*
	 * Starts with an empty option list
	 */
	public void initAnswers(){
		// Replaces any existing list, so options added before the call are dropped.
		question_options = new ArrayList<AnswerJson>();
	}

	/**
	 * Boxed getter and setter around an int field; setQuestion_id(null) throws
	 * NullPointerException on unboxing.
	 */
	public Integer getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(Integer question_id) {
		this.question_id = question_id;
	}
	
	public int getDuration() {
        return duration;
    }
    
    public void setDuration(int duration) {
        this.duration = duration;
    }


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

    public QuestionType getType() {
        return type;
    }
    
    public void setType(QuestionType type) {
        this.type = type;
    }



	public List<AnswerJson> getQuestion_options() {
		return question_options;
	}

	/**
	 * Names are collected in option order, so options "Yes" and "No" give ["Yes", "No"]; a null
	 * options list throws.
	 */
	public List<String> obtainAnswersStrings(){
		List<String> aux = new ArrayList<String>();

		for (int i = 0; i < question_options.size(); i++) {
			aux.add(question_options.get(i).getName());
		}
		return aux;
	}

	public void setQuestion_options(List<AnswerJson> answers) {
		this.question_options = answers;
	}

	public AnswerJson getAnswerbyname(String name){

		// The new AnswerJson is overwritten on the first pass of the loop. The result is the first
		// option whose name equals the argument, or null; an option with a null name throws when
		// compared.
		AnswerJson auxanswers =new AnswerJson();
		for (int i = 0; i < question_options.size(); i++) {

			auxanswers=question_options.get(i);
            // Logs each comparison under the tag CHECK.
            Log.d("CHECK", "name: " + name + " aux: " + auxanswers.getName());
			if (auxanswers.getName().equals(name))
				return auxanswers;
		}
		return null;
	}

}
