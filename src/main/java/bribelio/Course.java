package bribelio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Class used to define and access user added courses
 */
public class Course {
    // Define data types
    private String coursePrefix, courseId, courseName;
    private int courseKey, courseCredits;
    private float courseGrade;
    private boolean courseCompletedFlag;

    /**
     * Constructor used to instantiate course with prefix and id
     * @param prefix value of the prefix used
     * @param id value of the id used
     */
    public Course(String prefix, String id){
        // A key is only reserved once addToDatabase appends this course, so two courses built
        // before either is added get the same key. The catalog file is read twice here, once for
        // the check and once for the value.
        if(getLastKey() == -1){
            System.out.println("Error retrieving key when creating Course instance");
            System.out.println("Course(prefix, id)");
        }
        else {
            // If getLastKey returns -1, courseKey keeps its default of 0. An empty catalog gives 0
            // here, so the first course gets key 1.
            courseKey = getLastKey() + 1;
        }
        coursePrefix = prefix;
        courseId = id;
        courseName = "<no name>";
        courseCompletedFlag = false;
    }
    /**
     * Constructor used to instantiate course with prefix, id, and completed
     * @param prefix value of the prefix used
     * @param id value of the id used
     * @param completed boolean that shows the completed status of the course
     */
    public Course(String prefix, String id, boolean completed){
        if(getLastKey() == -1){
            System.out.println("Error retrieving key when creating Course instance");
            System.out.println("Course(prefix, id, completed)");
        }
        else {
            courseKey = getLastKey() + 1;
        }
        coursePrefix = prefix;
        courseId = id;
        courseName = "<no name>";
        courseCompletedFlag = completed;
    }
    /**
     * Constructor used to instantiate course with prefix, id, and name
     * @param prefix value of the prefix used
     * @param id value of the id used
     * @param name value of the name of the course id used
     */
    public Course(String prefix, String id, String name){
        if(getLastKey() == -1){
            System.out.println("Error retrieving key when creating Course instance");
            System.out.println("Course(prefix, id, name)");
        }
        else {
            courseKey = getLastKey() + 1;
        }
        coursePrefix = prefix;
        courseId = id;
        courseName = name;
        courseCompletedFlag = false;
    }
    /**
     * Constructor used to instantiate course with prefix, id, name, grade, credits, and completed
     * @param prefix value of the prefix used
     * @param id value of the id used
     * @param name value of the name of the course id used
     * @param grade grade of the course, parsed as a float
     * @param credits credits of the course, parsed as an int
     * @param completed boolean that shows the completed status of the course
     */
    public Course(String prefix, String id, String name, String grade, String credits, boolean completed){
        if(getLastKey() == -1){
            System.out.println("Error retrieving key when creating Course instance");
            System.out.println("Course(prefix, id, name, grade, credits, completed)");
        }
        else {
            courseKey = getLastKey() + 1;
        }
        coursePrefix = prefix;
        courseId = id;
        courseName = name;
        courseCompletedFlag = completed;
        // Float.parseFloat and Integer.parseInt throw NumberFormatException on non-numeric text,
        // and nothing here catches it.
        courseGrade = Float.parseFloat(grade);
        courseCredits = Integer.parseInt(credits);
    }
    /**
     * Constructor used to instantiate course with key stored in the catalog file
     * @param key value of the key associated with the course
     */
    public Course(int key){
        // Each line is scanned field by field up to its separator, following the format written in
        // addToDatabase. For example, "3:CS-101|Intro=+&3.5#4" gives key 3, prefix "CS", id "101",
        // name "Intro", completed, grade 3.5 and 4 credits.
        File database = new File("catalog");
        String prefixInFile = "", idInFile = "", nameInFile = "", gradeInFile = "", creditsInFile = "", keyInFile;
        String line;
        char completedInFile = ' ', currentChar;
        boolean endOfFileFlag = false;
        int i;
        try(BufferedReader databaseReader = new BufferedReader(new FileReader(database))){
            while(!endOfFileFlag){
                keyInFile = "";
                i = 0;
                line = databaseReader.readLine();
                if(line == null){
                    endOfFileFlag = true;
                    break;
                }
                currentChar = line.charAt(i);
                while(currentChar != ':'){
                    keyInFile = keyInFile + currentChar;
                    i++;
                    currentChar = line.charAt(i);
                }
                // If no line has this key, every field keeps its default: null strings, 0, 0.0 and
                // false.
                if(key == Integer.parseInt(keyInFile)){
                    // continuing in the same line since key is found
                    //set prefix
                    i++;
                    currentChar = line.charAt(i);
                    // The prefix must not contain '-', the id must not contain '|', and the name
                    // must not contain '='. Otherwise later fields shift.
                    while(currentChar != '-'){
                        prefixInFile = prefixInFile + currentChar;
                        i++;
                        currentChar = line.charAt(i);
                    }
                    //set id
                    i++;
                    currentChar = line.charAt(i);
                    while(currentChar != '|'){
                        idInFile = idInFile + currentChar;
                        i++;
                        currentChar = line.charAt(i);
                    }
                    //set name
                    i++;
                    currentChar = line.charAt(i);
                    while(currentChar != '='){
                        nameInFile = nameInFile + currentChar;
                        i++;
                        currentChar = line.charAt(i);
                    }
                    //set completed
                    i++;
                    currentChar = line.charAt(i);
                    // Only the last character before '&' is kept. Only '+' means completed;
                    // anything else reads as not completed.
                    while(currentChar != '&'){
                        completedInFile = currentChar;
                        i++;
                        currentChar = line.charAt(i);
                    }
                    //set grade
                    i++;
                    currentChar = line.charAt(i);
                    while(currentChar != '#'){
                        gradeInFile = gradeInFile + currentChar;
                        i++;
                        currentChar = line.charAt(i);
                    }
                    //set credits
                    i++;
                    // Credits run to the end of the line rather than to a separator.
                    while(i < line.length()){
                        currentChar = line.charAt(i);
                        creditsInFile = creditsInFile + currentChar;
                        i++;
                    }
                    //set instance variables
                    courseKey = Integer.parseInt(keyInFile);
                    coursePrefix = prefixInFile;
                    courseId = idInFile;
                    courseName = nameInFile;
                    courseGrade = Float.parseFloat(gradeInFile);
                    courseCredits = Integer.parseInt(creditsInFile);
                    if(completedInFile == '+'){
                        courseCompletedFlag = true;
                    }
                    else{
                        courseCompletedFlag = false;
                    }
                    return;
                }
            }
        }
        catch(IOException e){
            System.out.println("Course(key)");
            e.printStackTrace();
        }
    }

    public String getCourseName(){
        /** Method used to return the course name */
        return courseName;
    }

    public String getCourse(){
        /** Method used to get the course prefix and id */
        return coursePrefix + "-" + courseId;
    }

    public boolean courseCompleted(){
        /** Method used to return the course completed flag */
        return courseCompletedFlag;
    }

    public String getCourseCompleted(){
        /** Method used to return if the course is completed*/
        if(courseCompletedFlag == true){
            // Gives a string such as "CS-101: COMPLETED".
            return coursePrefix + "-" + courseId + ": COMPLETED";
        }
        else{
            return coursePrefix + "-" + courseId + ": NOT COMPLETED";
        }
    }

    public float getGrade(){
        /** Method used to return the grade instance variable */
        return courseGrade;
    }

    public String getGradeAsString(){
        /** Method used to return the grade instance variable as a labelled string */
        return "Grade: " + courseGrade;
    }

    public int getCredits(){
        /** Method used to return the Credits instance variable */
        return courseCredits;
    }
    /**
     * Private method used to get the last key used for Course instances
     * @return returns the last key of the Course instance
     */
    private int getLastKey(){
        File database;
        String keyInFile = "", line;
        boolean endOfFileFlag = false;
        int i = 0, key = -1;
        char currentChar;
        database =  new File("catalog");
        // check if file is empty
        if(database.length() == 0){
            key = 0;
            return key;
        }
        try(BufferedReader databaseReader = new BufferedReader(new FileReader(database))){
            while(!endOfFileFlag){
                line = databaseReader.readLine();
                if(line == null){
                    endOfFileFlag = true;
                    break;
                }
                // Reading starts at index 0, so an empty line in the file makes charAt throw.
                currentChar = line.charAt(i);
                while(currentChar != ':'){
                    keyInFile = keyInFile + currentChar;
                    i++;
                    currentChar = line.charAt(i);
                }
                key = Integer.parseInt(keyInFile);
                keyInFile = "";
                i = 0;
            }
        }
        catch(IOException e){
            System.out.println("getLastKey()");
            e.printStackTrace();
        }
        return key;
    }
    /**
     * Method used to add course to the catalog file
     */
    public void addToDatabase(){
        // Define varaibles
        File database;
        BufferedWriter databaseWriter;
        try{
            database = new File("catalog");
            // Open file with BufferedWriter
            databaseWriter = new BufferedWriter(new FileWriter(database, true));
            // Line format: [key]:[course prefix]-[course id]|[course name]=[completed]&[grade]#[credits]
            if(courseCompletedFlag == true){
                // The grade is written as Java prints a float, for example 3.5 as "3.5". Courses
                // built without a grade or credits are written as "0.0" and "0", and Course(key)
                // parses them back.
                databaseWriter.append(courseKey + ":" + coursePrefix + "-" + courseId + "|" + courseName + "=" + "+" + "&" + courseGrade + "#" + courseCredits + "\n");
            }
            else{
                databaseWriter.append(courseKey + ":" + coursePrefix + "-" + courseId + "|" + courseName + "=" + "!" + "&" + courseGrade + "#" + courseCredits + "\n");
            }

            databaseWriter.close();
        }catch(IOException e){
            System.out.println("addToDatabase()");
            e.printStackTrace();
        }
    }
}
