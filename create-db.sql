CREATE DATABASE IF NOT EXISTS bovine;
CREATE USER IF NOT EXISTS 'bovine'@'localhost' IDENTIFIED BY 'bovine';
GRANT ALL PRIVILEGES ON bovine.* TO 'bovine'@'localhost';
