/*
 * Renders a poll read from the app cache as a form of dynamic views, collects the user's answers
 * when the send button is pressed, and submits them through SendPollTask once every question has a
 * non-empty answer. onCreate loads two independent copies of the same poll: polljson drives the
 * views and answer lookups, while pollaux only accumulates the chosen answers. On send,
 * resetAnswers, saveAnswers (through loopQuestions and storeAnswer) and the validation loop run in
 * that order, and check_alljsonquestions wraps pollaux with campaign and offer ids into wrappoll.
 * A one-second timer counts down a shared time value and returns to MyPaytime when it runs out.
 */
package com.talmetec.paytime;

import Tasks.SendPollTask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

import models.AnswerJson;
import models.PollJSON;
import models.ProfileSingleton;
import models.QuestionJSON;
import models.QuestionType;
import models.SendPollQueryJSON;
import models.Test;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import utils.AsyncTaskExecutionHelper;
import utils.CountDownTimerTask;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;
import utils.TimerListener;

/**
 * Listens to its own send button and, as a TimerListener, to ticks from a CountDownTimerTask
 * through processTimer.
 */
public class TestActivity extends Activity implements View.OnClickListener,
        TimerListener {
    /**
     * Answer accumulator holding the same questions as polljson in the same sorted order, so a
     * position from polljson.indexOfId is valid here too; onClick validates and sends this copy.
     */
    public PollJSON pollaux = new PollJSON();
    /**
     * Source copy read by printQuestions and storeAnswer to look up questions and options; answers
     * are not added to it in this class.
     */
    public PollJSON polljson = new PollJSON();
    /**
     * Same list object as polljson's questions (assigned in onCreate), not a separate copy.
     */
    public List<QuestionJSON> preguntas;
    boolean invalidate=false; //  is used to know if the test is correctly filled in
    /**
     * Built by check_alljsonquestions, so it stays null until storeAnswer has run at least once.
     */
    public SendPollQueryJSON wrappoll;
    SharedPreferencesHelper sharedPreferences;
    String urllauncher="";
    long start;
    CountDownTimerTask task;
    Timer timer;
    /**
     * Set after the first send starts, so further presses do not start another SendPollTask while
     * this activity lives.
     */
    public boolean lock_button=false;
    protected Test test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        sharedPreferences= new SharedPreferencesHelper(this);

        getActionBar().hide();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            // set statusbar color
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
        }

        // send page visited for Google Analytics
        try {
            GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME",
                    "TestActivity", this);
        } catch (GAException e) {
            e.printStackTrace();
        }



        // Default-configured mapper used for both reads of poll.json below.
        ObjectMapper mappernull = new ObjectMapper();

        urllauncher=getIntent().getStringExtra("urllauncher");
        loadJSONFromAsset();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(
                DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY,
                true);

        polljson= new PollJSON();
        pollaux= new PollJSON(); // two copies of the poll are used. One (polljson) where the pointer stores the data and other (pollaux) where the data is stored
        String filename = "poll.json";

        // poll.json is expected in the app cache directory; if a read fails, the empty PollJSON
        // created above is kept.
        File file = new File(getCacheDir(), filename);
        try {
            polljson=mappernull.readValue(file, PollJSON.class);
            // Sorting by sorting_order fixes the display order; both copies use the same
            // comparator and Collections.sort is stable, so equal keys keep file order and indices
            // stay aligned between polljson and pollaux.
            Collections.sort(polljson.questions,new Comparator<QuestionJSON>() {
                public int compare(QuestionJSON obj1, QuestionJSON obj2) {
                    // Ascending order
                    return Double.compare(obj1.sorting_order,obj2.sorting_order);

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // A second independent read rather than a reference to polljson, so answers added to
            // pollaux do not change the lists polljson uses for rendering and lookup.
            pollaux=mappernull.readValue(file, PollJSON.class);
            Collections.sort(pollaux.questions,new Comparator<QuestionJSON>() {
                public int compare(QuestionJSON obj1, QuestionJSON obj2) {
                    // Ascending order
                    return Double.compare(obj1.sorting_order,obj2.sorting_order);

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Prepares pollaux's per-question answer lists before any answer is stored; resetAnswers
        // repeats this before each send.
        for (int i=0;i<pollaux.getQuestions().size();i++) {
            pollaux.getQuestions().get(i).initAnswers();
        }
        preguntas=polljson.getQuestions();
        // linearLayoutTest is both the container printQuestions fills and the tree saveAnswers
        // walks, so the two must refer to the same view.
        LinearLayout container = (LinearLayout) findViewById(R.id.linearLayoutTest);
        printQuestions(container,polljson.getQuestions());
        Button bt_send=(Button)findViewById(R.id.bt_test_send);
        bt_send.setTextColor(getResources().getColor(R.color.paytimewhite));
        bt_send.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_paytime_green_button_filled_border));
        bt_send.setOnClickListener(this);

        start = ProfileSingleton.getInstance().time;
        task = new CountDownTimerTask();
        task.setListener(this);
        timer = new Timer();
        timer.schedule(task, 1000, 1000);


    }

    /**
     * Adds to container, for each question in list order, a bold title and then input views whose
     * ids carry what storeAnswer needs: CheckBox and RadioButton ids are the option's
     * question_option_id, while Spinner and EditText ids are the question_id. A question of any
     * other type gets only its title.
     */
    public void printQuestions(LinearLayout container,List<QuestionJSON> questions)
    {
        for (int i = 0; i < questions.size(); i++) {



            QuestionJSON question=questions.get(i);
            QuestionType qtype= question.getType();
            List<String> options= question.obtainAnswersStrings();
            RadioGroup rg;

            TextView tv=new TextView(this);
            tv.setText(question.getName());
            tv.setTextColor(getResources().getColor(R.color.paytimedarkblue));
            tv.setTypeface(null, Typeface.BOLD);
            container.addView(tv);


            switch (qtype)
            {
                // One CheckBox per option, so any number can be ticked; each ticked box later
                // becomes one stored answer.
                case MULTIPLE:

                    for (int j=0;j<question.obtainAnswersStrings().size();j++)
                    {
                        CheckBox cb=new CheckBox(this);
                        cb.setTextColor(getResources().getColor(R.color.paytimelightblue));
                        cb.setText(options.get(j));
                        cb.setId(question.getAnswerbyname(options.get(j)).getQuestion_option_id());
                        container.addView(cb);
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llp.setMargins(10, 5, 10, 5); // llp.setMargins(left, top, right, bottom);
                        cb.setLayoutParams(llp);
                    }

                    break;

                case SINGLE:
                   // more than two options are shown as a spinner, otherwise as radio buttons
                   if (question.obtainAnswersStrings().size()>2)
                   {
                       // Example: options A, B, C (size 3) give a spinner, while A, B give two
                       // radio buttons. A spinner always has a selected item, so it always yields
                       // an answer.
                       Spinner spin = new Spinner(this);

                       ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, question.obtainAnswersStrings());
                       LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                       llp.setMargins(10, 10, 10, 10); // llp.setMargins(left, top, right, bottom);
                       spin.setLayoutParams(llp);
                       spin.setAdapter(dataAdapter);
                       spin.setId(question.getQuestion_id());
                       container.addView(spin);
                   }
                    else {
                       // The RadioGroup makes its buttons mutually exclusive; with none checked,
                       // the question gets no answer and fails validation in onClick.
                       rg=new RadioGroup(this);
                       rg.setOrientation(RadioGroup.HORIZONTAL);
                       LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                       llp.setMargins(10, 10, 10, 10); // llp.setMargins(left, top, right, bottom);
                       rg.setLayoutParams(llp);
                                               for (int j=0;j<question.obtainAnswersStrings().size();j++)
                       {
                           RadioButton rb=new RadioButton(this);
                           rb.setText(options.get(j));
                           rb.setTextColor(getResources().getColor(R.color.paytimelightblue));

                           rb.setId(question.getAnswerbyname(options.get(j)).getQuestion_option_id());
                           rg.addView(rb);

                       }

                       container.addView(rg);
                   }


                    break;

                case FREE:
                    // The EditText is always read, even when blank; an empty string is stored and
                    // then rejects the form in onClick.
                    EditText et=new EditText(this);
                    et.setTextColor(getResources().getColor(R.color.paytimelightblue));
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(10, 10, 10, 10); // llp.setMargins(left, top, right, bottom);
                    et.setLayoutParams(llp);
                    et.setId(question.getQuestion_id());
                    container.addView(et);

                    break;

                default:
                    break;

            }

        }


    }

    /**
     * Depth-first walk of the view tree under parent that hands each answer to storeAnswer. The
     * recursion is what reaches RadioButtons, which sit inside a RadioGroup rather than directly
     * in the container. CheckBox and RadioButton answers are stored only when checked and matched
     * by option id; Spinner and EditText answers are always stored and matched by question id.
     */
    private void loopQuestions(ViewGroup parent)
    {
        View child;
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            child = parent.getChildAt(i);
            String answer="";
            if  (child instanceof CheckBox)
            {
                CheckBox chb=((CheckBox)child);
                if (chb.isChecked()) {
                    answer = chb.getText().toString();
                    storeAnswer(chb.getId(),answer,true);
                }
            }
            else if (child instanceof EditText)
            {
                EditText ett=(EditText)child;
                answer=ett.getText().toString();
                Log.w("ANDROID DYNAMIC VIEWS:", "EdiText: " + answer);
                storeAnswer(ett.getId(),answer,false);

            } else if (child instanceof Spinner)
            {
                Spinner spp=(Spinner)child;
                // The selected item is the displayed option string, which storeAnswer resolves
                // back to an AnswerJson by name.
                answer=spp.getSelectedItem().toString();
                Log.w("ANDROID DYNAMIC VIEWS:", "Spin: " + answer);
                storeAnswer(spp.getId(),answer,false);
            } else if (child instanceof RadioButton)
            {
                RadioButton rbb=(RadioButton)child;
                if (rbb.isChecked()) {
                    answer = rbb.getText().toString();
                    Log.w("ANDROID DYNAMIC VIEWS:", "RadioButton: " + answer);
                    storeAnswer(rbb.getId(),answer,true);
                }
            }
            if (child instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) child;
                loopQuestions(vg);
            }


        }
    }
    /**
     * Reads the current state of every input under linearLayoutTest into pollaux; call
     * resetAnswers first, because storing only appends.
     */
    public void saveAnswers()
    {
        LinearLayout llView = (LinearLayout) findViewById(R.id.linearLayoutTest);
        loopQuestions(llView);
    }
    /**
     * onClick calls this before saveAnswers because storeAnswer only appends to these lists.
     */
    public void resetAnswers()
    {
        for (int i=0;i<pollaux.getQuestions().size();i++)
        {
            pollaux.getQuestions().get(i).initAnswers();
        }

    }
    /**
     * Records one answer into pollaux. When ismultiple is true, id is an option id; otherwise it
     * is a question_id. The index from polljson.indexOfId addresses the same question in pollaux.
     * FREE text becomes a new AnswerJson with option id -1, and a spinner value is resolved to
     * polljson's option by name. Example: ticking option id 12 named "Yes" on question 4 adds
     * polljson's "Yes" AnswerJson to question 4's list in pollaux.
     */
    public void  storeAnswer (int id, String answer, boolean ismultiple)
    {
        for (int i=0;i<preguntas.size();i++)
        {

            if (ismultiple==true)
            {

               // Both the name and the id must agree, so two questions that share an option name
               // such as "Yes" are told apart by the view id.
               if (preguntas.get(i).getAnswerbyname(answer)!=null && preguntas.get(i).getAnswerbyname(answer).getQuestion_option_id()==id )

               {
                   QuestionJSON auxquestion = polljson.getQuestionbyId(preguntas.get(i).getQuestion_id());
                   int posicion = polljson.indexOfId(preguntas.get(i).getQuestion_id());
                   AnswerJson auxanswer = auxquestion.getAnswerbyname(answer);
                   // The null test looks at polljson's list; when that list is null, pollaux's
                   // list is created before the answer is added.
                   if (preguntas.get(i).getQuestion_options() != null) {
                       pollaux.questions.get(posicion).question_options.add(auxanswer);
                   } else {
                       ArrayList<String> aux = new ArrayList<String>();
                       aux.add(answer);
                       pollaux.questions.get(posicion).question_options = new ArrayList<AnswerJson>();
                       pollaux.questions.get(posicion).question_options.add(auxanswer);
                   }

               }
            }
            else {
                if ((preguntas.get(i).getQuestion_id())==id)
                {
                    ArrayList<String> aux = new ArrayList<String>();
                    aux.add(answer);

                    QuestionJSON auxquestion = polljson.getQuestionbyId(id);
                    int posicion = polljson.indexOfId(id);

                    QuestionType tipo=auxquestion.getType();
                    if (tipo==QuestionType.FREE)
                    {
                        AnswerJson answerfree=new AnswerJson();
                        answerfree.setName(answer);
                        // -1 marks a typed answer with no predefined option; the text itself is
                        // carried in the name.
                        answerfree.setQuestion_option_id(-1);
                        answerfree.question_id=pollaux.questions.get(posicion).getQuestion_id();
                        pollaux.questions.get(posicion).question_options.add(answerfree);
                    }
                    else {
                        AnswerJson auxanswer = auxquestion.getAnswerbyname(answer);

                        pollaux.questions.get(posicion).question_options.add(auxanswer);

                    }
                }

            }
        }

        // Rebuilds wrappoll after every stored answer, so after any store it holds pollaux with
        // the current campaign and offer ids.
        check_alljsonquestions();

    }
    public void check_allquestions()
    {
        for (int i=0;i<preguntas.size();i++)
        {
            String valor="";
            if (preguntas.get(i).getQuestion_options()!=null)
            {
                List<AnswerJson> answers=preguntas.get(i).getQuestion_options();
                for (int j=0;j<answers.size();j++)
                {
                    valor=valor+" "+answers.get(j).getName();

                }

            }

        }
    }

    /**
     * Wraps pollaux with the campaign and offer ids kept in shared preferences under "idcampaing"
     * and "idoffer".
     */
    public void check_alljsonquestions()
    {
        wrappoll= new SendPollQueryJSON();
        int campaing_id=sharedPreferences.getInt("idcampaing");
        int offer_id=sharedPreferences.getInt("idoffer");
        wrappoll.setCampaign_id(campaing_id);
        wrappoll.setOffer_id(offer_id);
        wrappoll.setPoll(pollaux);
    }

    /**
     * On send, rebuilds the answers, then marks the form invalid if any pollaux question has no
     * answers or has an answer with an empty name. Example: with two questions where the second is
     * free text left blank, "" is stored for it, so invalidate becomes true, nothing is sent and
     * the incomplete-test dialog opens. A valid form is sent only while lock_button is false.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())// Determines which button is clicked
        {
            case R.id.bt_test_send:
                resetAnswers();
                saveAnswers();
                invalidate=false;
                for (int i=0;i<pollaux.questions.size();i++)
                {
                    String valor="";
                    if (pollaux.questions.get(i).question_options!=null&&pollaux.questions.get(i).question_options.size()!=0)
                    {
                        List<AnswerJson> answers=pollaux.questions.get(i).question_options;
                        for (int j = 0; j < answers.size(); j++) {
                            valor = valor + " " + answers.get(j).getName();
                            if (answers.get(j).getName().equals("")) {invalidate = true;}
                        }
                    }
                    else invalidate=true; // if one of the questions is not responded
                }
                if (lock_button==false&&invalidate==false) {
                    SendPollTask sendPollTask = new SendPollTask(this);
                    // Runs with wrappoll, which check_alljsonquestions built during saveAnswers;
                    // lock_button is set right after so that a second press does not resend.
                    AsyncTaskExecutionHelper.executeParallel(sendPollTask, wrappoll);
                    lock_button=true;
                }

                if (invalidate==true)
                {
                    try {
                        int iduser=sharedPreferences.getInt("iduser");
                        // Reports the incomplete form to Google Analytics with the user id from
                        // shared preferences; a failure there only prints a trace, and the dialog
                        // still opens.
                        GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME",
                                "TestActivity.java", "onClick", "No se ha contestado a todas las preguntas", getApplicationContext(), iduser + "");
                    } catch (GAException e1) {
                        e1.printStackTrace();
                    }
                    CustomDialog.getInstance(this).openCustomDialog(getString(R.string.test_not_complete));

                }
                break;
            default:
                break;
        }
    }
    /**
     * Reads the asset pollfromserver.json as UTF-8 text, returning null on any IOException; the
     * buffer is sized by available() and read with a single read call.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getAssets().open("pollfromserver.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;

    }

    @Override
    public void processTimer(long timeElapsed) {
        ProfileSingleton.getInstance().time = ProfileSingleton.getInstance().time-1;

        if (ProfileSingleton.getInstance().time <= 0) {
            timer.cancel();
            timer = null;

            Intent myIntent = new Intent(this, MyPaytime.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myIntent);

        }

        if (ProfileSingleton.getInstance().time == 120) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onBackPressed()
    {
        Intent myIntent = new Intent(this, MyPaytime.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        finish();
    }

}
