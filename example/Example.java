import bribelio.Course;

/**
 * Adds three courses to an empty catalog, then reads each back by its key
 */
public class Example {
    public static void main(String[] args){
        // A course takes its key when it is built, so each is added before the next is built
        new Course("CS", "101", "Intro to Programming", "3.5", "4", true).addToDatabase();
        new Course("MA", "201", "Calculus").addToDatabase();
        new Course("PH", "110", true).addToDatabase();
        for(int key = 1; key <= 3; key++){
            Course course = new Course(key);
            System.out.println(course.getCourse() + " | " + course.getCourseName() + " | " + course.getCourseCompleted()
                    + " | " + course.getGradeAsString() + " | credits: " + course.getCredits());
        }
    }
}
