-- Seed rows, loaded by Spring Boot after Hibernate builds the schema; INSERT IGNORE keeps restarts safe.
INSERT IGNORE INTO TBLB_USER (ID, NAME, PASSWORD, LAST_ACTION_TIME) VALUES
    (1, 'Superuser', 'superpass', 0), (2, 'reviewer', 'reviewpass', 0), (3, 'chief', 'chiefpass', 0);
INSERT IGNORE INTO TBLB_ROLE (USER, NAME) VALUES (1, 'superuser'), (3, 'branch chief');

INSERT IGNORE INTO TBLB_TASKSTREAM (ID, NAME) VALUES (1, '905i Task'), (2, 'oceSubmission');

INSERT IGNORE INTO TBLB_STATE (ID, NAME, TASKSTREAM) VALUES
    (1, 'Assign', 1), (2, 'Review', 1), (3, 'Concurrence I', 1),
    (4, 'Concurrence Complete', 1), (5, 'Closeout', 1), (6, 'Closed', 1);
INSERT IGNORE INTO TBLB_STATE_FLOW (ID, `FROM`, `TO`, TRANSITION_NAME) VALUES
    (1, 1, 2, 'Assign'), (2, 2, 3, 'Review'), (3, 3, 4, 'Concurrence I'),
    (4, 4, 5, 'Complete Concurrence'), (5, 5, 6, 'Closeout'),
    (6, 3, 2, 'Do Not Concur'), (7, 4, 3, 'Repeat Concurrence');
INSERT IGNORE INTO TBLB_REQUIRED_FIELD (ID, TRANSITION, NAME, REQUIRED) VALUES
    (1, 1, 'Reviewer', 1), (2, 2, 'Contractor Review', 0);

INSERT IGNORE INTO TBLB_TAB (ID, NAME, TASKSTREAM) VALUES
    (1, 'Summary', 1), (2, 'Review', 1), (3, 'Closeout', 1), (4, 'Submission', 2);
INSERT IGNORE INTO TBLB_VAR_TAB (ID, NAME, TAB) VALUES
    (1, 'STN', 1), (2, 'Company Name', 1), (3, 'Submitter Name', 1), (4, 'Date Received', 1),
    (5, 'Reviewer', 2), (6, 'Contractor Review', 2), (7, 'New Product Indicator', 2), (8, 'Discrepancy', 2),
    (9, 'Date Closed', 3), (10, 'Potential Violations', 3), (11, 'Files Tagged Incorrectly', 3),
    (12, 'STN', 4), (13, 'Company Name', 4), (14, 'Date Received', 4);
