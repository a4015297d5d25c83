package telrorel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * A Sandbox can be configured with Blobs and run in different modes.
 */
public class SandBox implements Runnable {
    private static Thread simulation;

    /**
     * Static, so setFrameRate changes the frame time for every SandBox.
     */
    private static long frameRate = 33;
    private final BlobPanel blobPanel;
    private final JFrame application = new JFrame("COP3330 Asteroid Game");
    private static final JTextField scoreField = new JTextField(5);
    private static int score = 0;
    private static final int scoreHit = 50;
    private static BlobGUI controller;
    /**
     * Written from the Swing thread and read by the simulation thread, so it is volatile.
     */
    private static volatile boolean running = true;

    
    private SandBoxMode mode;

    /**
     * SandBox run method.  Contains asteroid movement and collision
     */
    @Override
    public void run() {
        long curr, diff;
        while (running) {
            curr = System.currentTimeMillis();

            blobPanel.move(mode);
            
            // A ship hit ends the loop through the same flag that stop clears. Only a hit writes
            // it, so a stop during the frame is not undone.
            if(!blobPanel.collide(mode))
                running = false;
            
            blobPanel.repaint();
            
            // JFrame loses focus with certain game transformations
            application.requestFocusInWindow();
            
            // Sleep only for what is left of the frame. With 33 ms frames and 10 ms of work, sleep
            // 23 ms. Overrunning frames don't sleep.
            diff = frameRate + curr - System.currentTimeMillis();
            if (diff > 0) {
                try {                   
                    Thread.sleep(diff);
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }
    }

    /**
     * Constructor
     */
    public SandBox() {
        application.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        application.getContentPane().setLayout(new BoxLayout(application.getContentPane(), BoxLayout.Y_AXIS));
        
        // across panel at top
        JPanel panel = new JPanel();
        panel.setMaximumSize(new Dimension(1000, 50));
        panel.setBorder(new LineBorder(Color.BLACK));
        panel.setBackground(Color.lightGray);
        
        JButton goButton = new JButton("Start New Game");
        goButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // controller must be set through init before this button is pressed. generate
                // refills the cleared panel.
                blobPanel.reset();
                controller.generate();
                simulate();
            }
        });
        panel.add(goButton);
        
        panel.add(new JLabel("     Score: "));
        scoreField.setEditable(false);
        panel.add(scoreField);
        
        application.getContentPane().add(panel);
                
        // where the Blobs will be displayed
        blobPanel = new BlobPanel();
        application.getContentPane().add(blobPanel);
        // Keys are heard on the frame, not the panel, which is why run keeps requesting focus for
        // the frame.
        application.addKeyListener(blobPanel);
     
        application.setSize(600, 600);
        application.requestFocusInWindow();
        application.setVisible(true);
        
        mode = SandBoxMode.BOUNCE;
        scoreField.setText("   " + Integer.toString(score));
    }

    /**
     * get Dimensions of the BlobPanel
     * @return dimensions
     */
    public Dimension getPanelBounds() {
        return blobPanel.getSize();
    }

    /**
     * set SandBoxMode, (BOUNCE, FLOW)
     * @param m mode
     */
    public void setSandBoxMode(SandBoxMode m) {
        this.mode = m;
    }

    /**
     * get SandBoxMode, (BOUNCE, FLOW)
     * @return current SandBoxMode
     */
    public SandBoxMode getSandBoxMode() {
        return mode;
    }

    /**
     * set frame rate
     * @param frameRate milliseconds between frames
     */
    public void setFrameRate(long frameRate) {
        SandBox.frameRate = frameRate;
    }

    /**
     * get frame rate
     * @return milliseconds between frames
     */
    public long getFrameRate() {
        return frameRate;
    }

    /**
     * show Blobs
     */
    public void showBlobs() {
        blobPanel.showBlobs();
    }

    /**
     * clear Blobs
     */
    public void clearDisplay() {
        blobPanel.clearDisplay();
    }

    /**
     * Reset all Blobs
     */
    public void reset() {
        blobPanel.reset();
    }

    /**
     * Add a Blob
     * @param b Blob to add
     */
    public void addBlob(Blob b) {
        blobPanel.addBlob(b);
    }

    /**
     * add list of Blobs to SandBox
     */
    public void addBlobs(List<Blob> bb) {
        blobPanel.reset();
        for(Blob bb1 : bb) {
            // Clones keep the caller's blobs from being moved. A subclass that does not override
            // clone is added as a plain Blob.
            blobPanel.addBlob(bb1.clone());
        }
    }

    /**
     * add array of Blobs to SandBox
     */
    public void addBlobs(Blob[] bb) {
        blobPanel.reset();
        for(Blob bb1 : bb) {
            blobPanel.addBlob(bb1.clone());
        }
    }
    
    /**
     * remove blob
     */
    public void removeBlob(Blob b) {
        blobPanel.removeBlob(b);
    }

    /**
     * run simulation
     * @param sb SandBox in which to run the simulation
     */
    public static void simulate(SandBox sb) {
        // make sure any current simulation has stopped
        running = false;
        if(simulation != null) {
            try {
                simulation.join();
            } catch (InterruptedException e) {
                System.out.println(e);
            }
        }
        running = true;
                
        simulation = new Thread(sb);
        simulation.start();
    }
    
    /**
     * run simulation in current instance
     */
    private void simulate() {
        // Starts a thread only when no loop is running, so two simulation threads never share the
        // panel. The score resets with each new game.
        if(!running) {
            score = 0;
            scoreField.setText("   " + Integer.toString(score));
            running = true;
            simulation = new Thread(this);
            simulation.start();
        }
    }

    /**
     * Initialize this SandBox after loading
     * @param bg controller that generates a new game
     */
    public void init(BlobGUI bg) {
        // make sure any current simulation has stopped
        running = false;
        controller = bg;
        score = 0;
        scoreField.setText("   " + Integer.toString(score));
    }
    
    /**
     * Stop simulation
     */
    public static void stop() {
        running = false;
    }
    
    /**
     * Add to the score for a hit
     */
    public static void addScore() {
        // 50 points per hit. The score is static, so every SandBox shares it.
        score += scoreHit;
        scoreField.setText("   " + Integer.toString(score));
    }
}
