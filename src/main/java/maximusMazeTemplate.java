import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PVector;

public class maximusMazeTemplate extends PApplet {

  ArrayList<mazePiece> pieces = new ArrayList<mazePiece>();
  int cols = 40;
  int rows = 40;
  float sWidth = 15; //spacing width
  boolean addColour = false;

  public void setup() {
  }


  public void draw() {
    background(0, 0, 0);

    drawMaze();

    //show text
    pushStyle();
    fill(255, 255, 255);
    textSize(15);
    text("1 = generator new maze", 600, 780);
    text("2 = -5 rows and columns", 600, 760);
    text("3 = +5 rows and columns", 600, 740);
    text("4 = -5 width spacing", 600, 720);
    text("5 = +5 width spacing", 600, 700);
    text("6 = colour maze", 600, 680);
    popStyle();
  }

  //on keypress
  public void keyPressed() {
    //on pressing 1 key
    if (key =='1') {
      createMaze();
    }

    //on pressing 2 key (-5 rows and columns)
    if (key =='2') {
      cols = cols - 5;
      rows = rows - 5;
      createMaze();
    }

    //on pressing 3 key (+5 rows and columns)
    if (key =='3') {
      cols = cols + 5;
      rows = rows + 5;
      createMaze();
    }

    //on pressing 4 key (-5 width spacing)
    if (key =='4') {
      sWidth = sWidth - 5;
      createMaze();
    }

    //on pressing 5 key (+5 width spacing)
    if (key =='5') {
      sWidth = sWidth + 5;
      createMaze();
    }

    //on pressing 6 key (colour maze)
    if (key =='6') {
      // Toggling alone would not recolour existing pieces, because colour is fixed when a piece is
      // built, so the maze is rebuilt.
      addColour = !addColour;
      createMaze();
    }
  }

  //create the maze
  public void createMaze() {
    pieces.clear();

    //go down columns
    for (int j =0; j<rows; j++) {
      //go across rows
      for (int i = 0; i<cols; i++) {
        //if addColour variable = true
        if (addColour == true) {
          //make a new maze piece
          mazePiece newPiece = new mazePiece(new PVector(sWidth *j, sWidth * i),findDir(floor(random(0, 4))), new PVector(floor(random(0, 255)), floor(random(0, 255)), floor(random(0, 255))));
          // Each piece is appended in loop order, so piece (i, j) ends up at index i + j*cols,
          // which is the index drawMaze reads back.
          pieces.add(newPiece);
        }

        //if addColour variable = false
        else {
          //make a new maze piece (colour white)
          mazePiece newPiece = new mazePiece(new PVector(sWidth *j, sWidth * i),findDir(floor(random(0, 4))), new PVector(255, 255, 255) );
          pieces.add(newPiece);
        }
      }
    }
  }

  //draw the maze
  public void drawMaze() {
    // Before any key press the list is empty, so this skips drawing until createMaze has run once.
    if (pieces.size()>0) {
      //go down columns
      for (int j =0; j<rows; j++) {
        //go across rows
        for (int i = 0; i<cols; i++) {
          //Display mazepiece that is in position i+j*cols
          pieces.get(i+j*cols).display();
        }
      }
    }
  }

  /**
   * Any n outside 0 to 2 falls through to up, so floor(random(0, 4)) gives the four directions
   * equally.
   */
  public PVector findDir(int n) {
    //right
    if (n==0) {
      return new PVector(sWidth, 0);
    }

    //left
    else if (n==1) {
      return new PVector(-sWidth, 0);
    }
    //down
    else if (n==2) {
      return new PVector(0, sWidth);
    }

    //up 
    else {
      return new PVector(0, -sWidth);
    }
  }

  //maze piece class
  class mazePiece {
    PVector pos;
    PVector dir; 
    PVector col;

    //maze piece class constructor
    mazePiece(PVector position, PVector direction, PVector colour ) {
      pos = position;
      dir = direction;
      col = colour;
    }

    //display maze piece
    public void display() {
      pushStyle();
      stroke(col.x, col.y, col.z);
      strokeWeight(3);
      // Each piece is one stroke of length sWidth from its grid point, which gives the maze look.
      line(pos.x, pos.y, pos.x + dir.x, pos.y + dir.y);
      popStyle();
    }
  }


  public void settings() {
    size(800, 800);
  }

  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "maximusMazeTemplate" };
    if (passedArgs != null) {
      // Extra command-line arguments are passed on after the sketch name.
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
