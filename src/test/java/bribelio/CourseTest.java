/*
 * Tests Course against a plain-text catalog file named "catalog" in the working directory, which
 * is deleted before each test so every test starts with no file. Courses are written with
 * addToDatabase and read back either as raw lines or through the key constructor. The assertions
 * fix the line format as key:dept-number|name, then = followed by + for completed or ! for not,
 * then &grade#credits.
 */
package bribelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests of Course against the catalog file in the working directory (target/ under Maven)
 */
class CourseTest {
    private static final Path CATALOG = Path.of("catalog");

    @BeforeEach
    void deleteCatalog() throws IOException{
        // Removing the file makes keys restart at 1 and keeps lines from earlier tests out of
        // lookups.
        Files.deleteIfExists(CATALOG);
    }

    @Test
    void addingGivesKeysFromOneOnMissingCatalog() throws IOException{
        new Course("CS", "101").addToDatabase();
        new Course("CS", "102", true).addToDatabase();
        new Course("MA", "201", "Calculus").addToDatabase();
        // A course built without name, grade or credits is written as "<no name>", 0.0 and 0.
        assertEquals(List.of("1:CS-101|<no name>=!&0.0#0", "2:CS-102|<no name>=+&0.0#0", "3:MA-201|Calculus=!&0.0#0"),
                Files.readAllLines(CATALOG));
    }

    @Test
    void addingFollowsLastKeyAndWritesLineFormat() throws IOException{
        // The seeded keys are 3 and 7, so the new keys follow the last line's key: 7+1 gives 8,
        // then 9. They do not follow the count of lines, which would give 3 and 4.
        Files.writeString(CATALOG, "3:CS-101|Intro=+&3.5#4\n7:CS-102|Data=!&2.0#3\n");
        new Course("CS", "201", "Systems", "3.5", "4", true).addToDatabase();
        new Course("CS", "202", "Networks", "3.5", "4", false).addToDatabase();
        List<String> lines = Files.readAllLines(CATALOG);
        assertEquals("8:CS-201|Systems=+&3.5#4", lines.get(2));
        assertEquals("9:CS-202|Networks=!&3.5#4", lines.get(3));
    }

    @Test
    void lookingUpReadsBackEveryField(){
        new Course("CS", "101", "Intro", "3.5", "4", true).addToDatabase();
        new Course("MA", "201", "Calculus", "2.0", "3", false).addToDatabase();
        Course course = new Course(1);
        assertEquals("CS-101", course.getCourse());
        assertEquals("Intro", course.getCourseName());
        assertTrue(course.courseCompleted());
        assertEquals("CS-101: COMPLETED", course.getCourseCompleted());
        assertEquals(3.5f, course.getGrade());
        assertEquals("Grade: 3.5", course.getGradeAsString());
        assertEquals(4, course.getCredits());
        Course other = new Course(2);
        assertEquals("Calculus", other.getCourseName());
        assertFalse(other.courseCompleted());
        assertEquals("MA-201: NOT COMPLETED", other.getCourseCompleted());
        assertEquals("Grade: 2.0", other.getGradeAsString());
        assertEquals(3, other.getCredits());
    }

    @Test
    void lookingUpUnknownKeyOrMissingCatalogKeepsDefaults(){
        // With no catalog file yet, the lookup neither throws nor fills fields, so the name stays
        // null and credits stay 0.
        Course missingCatalog = new Course(1);
        assertNull(missingCatalog.getCourseName());
        assertEquals(0, missingCatalog.getCredits());
        new Course("CS", "101", "Intro", "3.5", "4", true).addToDatabase();
        Course unknownKey = new Course(5);
        assertNull(unknownKey.getCourseName());
        assertEquals(0, unknownKey.getCredits());
    }

    @Test
    void nonNumericGradeOrCreditsThrows(){
        // Grade and credits are parsed in the constructor, so bad text throws before anything is
        // written.
        assertThrows(NumberFormatException.class, () -> new Course("CS", "101", "Intro", "A", "4", true));
        assertThrows(NumberFormatException.class, () -> new Course("CS", "101", "Intro", "3.5", "four", true));
    }
}
